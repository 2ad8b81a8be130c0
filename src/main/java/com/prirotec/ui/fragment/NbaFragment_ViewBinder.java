/*
 * Returns a new NbaFragment_ViewBinding for the fragment, which becomes the Unbinder that later
 * releases its views.
 */
package com.prirotec.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NbaFragment_ViewBinder implements ViewBinder<NbaFragment> {
  @Override
  public Unbinder bind(Finder finder, NbaFragment target, Object source) {
    return new NbaFragment_ViewBinding<>(target, finder, source);
  }
}
