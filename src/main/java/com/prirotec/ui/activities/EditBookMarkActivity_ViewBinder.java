/*
 * Gives ButterKnife the binding for EditBookMarkActivity: bind builds an
 * EditBookMarkActivity_ViewBinding, which sets the fields and is returned as the Unbinder.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditBookMarkActivity_ViewBinder implements ViewBinder<EditBookMarkActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EditBookMarkActivity target, Object source) {
    return new EditBookMarkActivity_ViewBinding<>(target, finder, source);
  }
}
