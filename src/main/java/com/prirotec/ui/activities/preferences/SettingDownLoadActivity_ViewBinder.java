package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that builds a SettingDownLoadActivity_ViewBinding for the given target
 * and view source.
 */
public final class SettingDownLoadActivity_ViewBinder implements ViewBinder<SettingDownLoadActivity> {
  @Override public Unbinder bind(Finder finder, SettingDownLoadActivity target, Object source) {
    return new SettingDownLoadActivity_ViewBinding<>(target, finder, source);
  }
}
