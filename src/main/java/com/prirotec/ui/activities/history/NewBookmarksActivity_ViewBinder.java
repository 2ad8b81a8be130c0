/*
 * Builds a NewBookmarksActivity_ViewBinding, which does the lookups, for the given activity and
 * source.
 */
package com.prirotec.ui.activities.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewBookmarksActivity_ViewBinder implements ViewBinder<NewBookmarksActivity> {
  @Override
  public Unbinder bind(Finder finder, NewBookmarksActivity target, Object source) {
    return new NewBookmarksActivity_ViewBinding<>(target, finder, source);
  }
}
