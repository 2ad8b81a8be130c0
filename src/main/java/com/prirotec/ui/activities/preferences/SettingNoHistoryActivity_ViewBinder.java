/*
 * Entry point for binding SettingNoHistoryActivity: bind builds a
 * SettingNoHistoryActivity_ViewBinding, which wires the target's views, and returns it as the
 * Unbinder.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNoHistoryActivity_ViewBinder implements ViewBinder<SettingNoHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNoHistoryActivity target, Object source) {
    return new SettingNoHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
