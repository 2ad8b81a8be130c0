/*
 * ButterKnife binder that creates a ScienceFragment_ViewBinding for the given target and returns
 * it as the Unbinder.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScienceFragment_ViewBinder implements ViewBinder<ScienceFragment> {
  @Override
  public Unbinder bind(Finder finder, ScienceFragment target, Object source) {
    return new ScienceFragment_ViewBinding<>(target, finder, source);
  }
}
