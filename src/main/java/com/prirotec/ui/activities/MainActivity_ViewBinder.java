/*
 * Returns a MainActivity_ViewBinding for the given MainActivity, which binds the views at once and
 * is the Unbinder that clears them.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
