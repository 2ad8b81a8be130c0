/*
 * Butter Knife entry point for BaseScaledActivity. bind creates a BaseScaledActivity_ViewBinding
 * that fills the target's view fields from source.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseScaledActivity_ViewBinder implements ViewBinder<BaseScaledActivity> {
  @Override public Unbinder bind(Finder finder, BaseScaledActivity target, Object source) {
    return new BaseScaledActivity_ViewBinding<>(target, finder, source);
  }
}
