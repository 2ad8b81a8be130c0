/*
 * Plain mutable holder of a word and the address it opens, filled through setters.
 */
package com.prirotec.entity;

/**
 * A hot search word of SearchActivity (ads slot 3): the word and, if any, the page it opens.
 */
public class HotWordsInfo {

    private String title;
    /**
     * May be null when the word opens no page.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
