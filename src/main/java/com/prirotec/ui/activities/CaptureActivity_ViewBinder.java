/*
 * Butter Knife entry point for CaptureActivity. bind creates a CaptureActivity_ViewBinding that
 * binds its views onto the target.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CaptureActivity_ViewBinder implements ViewBinder<CaptureActivity> {
  @Override public Unbinder bind(Finder finder, CaptureActivity target, Object source) {
    return new CaptureActivity_ViewBinding<>(target, finder, source);
  }
}
