/*
 * Returns a new NbaSubFragment_ViewBinding for the fragment as the Unbinder that later releases
 * its bound views.
 */
package com.prirotec.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NbaSubFragment_ViewBinder implements ViewBinder<NbaSubFragment> {
  @Override
  public Unbinder bind(Finder finder, NbaSubFragment target, Object source) {
    return new NbaSubFragment_ViewBinding<>(target, finder, source);
  }
}
