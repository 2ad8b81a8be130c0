/*
 * Creates the BookmarksFragment_ViewBinding that attaches views and click handlers from the given
 * source to a BookmarksFragment.
 */
package com.prirotec.ui.activities.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarksFragment_ViewBinder implements ViewBinder<BookmarksFragment> {
  @Override
  public Unbinder bind(Finder finder, BookmarksFragment target, Object source) {
    return new BookmarksFragment_ViewBinding<>(target, finder, source);
  }
}
