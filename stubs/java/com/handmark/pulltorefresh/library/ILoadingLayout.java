/*
 * Stand-in for Handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library), which Maven
 * Central does not serve: what a caller may change on the header and footer that a pull shows.
 */
package com.handmark.pulltorefresh.library;

/**
 * Of the library's label and drawable setters, only setLastUpdatedLabel is kept here.
 */
public interface ILoadingLayout {

    /** Shows a second line under the header's and footer's text, e.g. the time of the last update. */
    void setLastUpdatedLabel(CharSequence label);
}
