/*
 * Links ButterKnife's lookup to ChangeSkinActivity by returning a ChangeSkinActivity_ViewBinding
 * built for the target and its view source.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeSkinActivity_ViewBinder implements ViewBinder<ChangeSkinActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeSkinActivity target, Object source) {
    return new ChangeSkinActivity_ViewBinding<>(target, finder, source);
  }
}
