/*
 * Binds SportsFragment's views by returning a new SportsFragment_ViewBinding built from the
 * target, finder and source.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SportsFragment_ViewBinder implements ViewBinder<SportsFragment> {
  @Override public Unbinder bind(Finder finder, SportsFragment target, Object source) {
    return new SportsFragment_ViewBinding<>(target, finder, source);
  }
}
