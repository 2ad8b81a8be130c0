/*
 * Entry point for binding SettingNoAdActivity: bind builds a SettingNoAdActivity_ViewBinding,
 * which wires the target's views, and returns it as its Unbinder.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNoAdActivity_ViewBinder implements ViewBinder<SettingNoAdActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNoAdActivity target, Object source) {
    return new SettingNoAdActivity_ViewBinding<>(target, finder, source);
  }
}
