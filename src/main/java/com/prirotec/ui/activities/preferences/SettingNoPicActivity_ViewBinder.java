/*
 * Entry point for binding SettingNoPicActivity: bind builds a SettingNoPicActivity_ViewBinding,
 * which wires the target's views, and returns it as its Unbinder.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNoPicActivity_ViewBinder implements ViewBinder<SettingNoPicActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNoPicActivity target, Object source) {
    return new SettingNoPicActivity_ViewBinding<>(target, finder, source);
  }
}
