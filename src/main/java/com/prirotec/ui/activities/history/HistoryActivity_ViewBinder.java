/*
 * Creates the HistoryActivity_ViewBinding that attaches views and click handlers from the given
 * source to a HistoryActivity.
 */
package com.prirotec.ui.activities.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
    return new HistoryActivity_ViewBinding<>(target, finder, source);
  }
}
