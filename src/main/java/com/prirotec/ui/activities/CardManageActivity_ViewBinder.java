/*
 * Butter Knife entry point for CardManageActivity. bind returns a CardManageActivity_ViewBinding
 * wired to the target.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CardManageActivity_ViewBinder implements ViewBinder<CardManageActivity> {
  @Override public Unbinder bind(Finder finder, CardManageActivity target, Object source) {
    return new CardManageActivity_ViewBinding<>(target, finder, source);
  }
}
