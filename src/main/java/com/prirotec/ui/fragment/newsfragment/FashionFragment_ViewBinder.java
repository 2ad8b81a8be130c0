/*
 * Butter Knife binder for FashionFragment: bind wraps the target, finder and source in a new
 * FashionFragment_ViewBinding and returns it as the Unbinder.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FashionFragment_ViewBinder implements ViewBinder<FashionFragment> {
  @Override public Unbinder bind(Finder finder, FashionFragment target, Object source) {
    return new FashionFragment_ViewBinding<>(target, finder, source);
  }
}
