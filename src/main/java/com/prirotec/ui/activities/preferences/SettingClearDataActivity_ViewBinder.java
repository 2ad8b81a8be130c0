/*
 * Butter Knife entry point that builds a SettingClearDataActivity_ViewBinding for the given target
 * and view source.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingClearDataActivity_ViewBinder implements ViewBinder<SettingClearDataActivity> {
  @Override public Unbinder bind(Finder finder, SettingClearDataActivity target, Object source) {
    return new SettingClearDataActivity_ViewBinding<>(target, finder, source);
  }
}
