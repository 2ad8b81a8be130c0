/*
 * Connects ButterKnife to the bookmark row holder: each bind call creates the ViewBinding that
 * looks up the holder's views and later clears them.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for BookmarksAdapter.BookmarkHolder.
 */
public final class BookmarksAdapter$BookmarkHolder_ViewBinder implements ViewBinder<BookmarksAdapter.BookmarkHolder> {
    @Override
    public Unbinder bind(Finder finder, BookmarksAdapter.BookmarkHolder target, Object source) {
        // One new binding per call; source is what finder searches for the row's views.
        return new BookmarksAdapter$BookmarkHolder_ViewBinding<>(target, finder, source);
    }
}
