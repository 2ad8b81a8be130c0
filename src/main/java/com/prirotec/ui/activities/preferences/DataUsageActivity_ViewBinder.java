/*
 * Creates the DataUsageActivity_ViewBinding that binds this activity's annotated views and click
 * methods for the given finder and source.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataUsageActivity_ViewBinder implements ViewBinder<DataUsageActivity> {
  @Override public Unbinder bind(Finder finder, DataUsageActivity target, Object source) {
    return new DataUsageActivity_ViewBinding<>(target, finder, source);
  }
}
