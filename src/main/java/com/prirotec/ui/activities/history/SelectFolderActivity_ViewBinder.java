/*
 * Binds a SelectFolderActivity by constructing its ViewBinding, which performs the lookups and is
 * returned as the Unbinder.
 */
package com.prirotec.ui.activities.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFolderActivity_ViewBinder implements ViewBinder<SelectFolderActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectFolderActivity target, Object source) {
    return new SelectFolderActivity_ViewBinding<>(target, finder, source);
  }
}
