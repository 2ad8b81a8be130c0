/*
 * Butter Knife binder for CarFragment: bind passes the target, finder and source to a new
 * CarFragment_ViewBinding and returns it as the Unbinder.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarFragment_ViewBinder implements ViewBinder<CarFragment> {
  @Override public Unbinder bind(Finder finder, CarFragment target, Object source) {
    return new CarFragment_ViewBinding<>(target, finder, source);
  }
}
