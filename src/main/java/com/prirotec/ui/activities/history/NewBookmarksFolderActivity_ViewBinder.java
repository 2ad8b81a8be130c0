/*
 * Binds a NewBookmarksFolderActivity by constructing its ViewBinding, which does the view lookups
 * and is returned as the Unbinder.
 */
package com.prirotec.ui.activities.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewBookmarksFolderActivity_ViewBinder implements ViewBinder<NewBookmarksFolderActivity> {
  @Override
  public Unbinder bind(Finder finder, NewBookmarksFolderActivity target, Object source) {
    return new NewBookmarksFolderActivity_ViewBinding<>(target, finder, source);
  }
}
