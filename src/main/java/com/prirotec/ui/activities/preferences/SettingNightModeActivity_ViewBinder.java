/*
 * Entry point for binding SettingNightModeActivity: bind builds a
 * SettingNightModeActivity_ViewBinding, which wires the target's views, and returns it as the
 * Unbinder.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNightModeActivity_ViewBinder implements ViewBinder<SettingNightModeActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNightModeActivity target, Object source) {
    return new SettingNightModeActivity_ViewBinding<>(target, finder, source);
  }
}
