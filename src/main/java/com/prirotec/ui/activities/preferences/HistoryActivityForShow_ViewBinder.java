/*
 * Gives Butter Knife the binder for HistoryActivityForShow: bind builds a
 * HistoryActivityForShow_ViewBinding, which looks up the views and is returned as the Unbinder.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryActivityForShow_ViewBinder implements ViewBinder<HistoryActivityForShow> {
  @Override public Unbinder bind(Finder finder, HistoryActivityForShow target, Object source) {
    return new HistoryActivityForShow_ViewBinding<>(target, finder, source);
  }
}
