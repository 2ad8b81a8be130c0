/*
 * Butter Knife binder for HeadFragment: bind returns a HeadFragment_ViewBinding made from the
 * target, finder and source as its Unbinder.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeadFragment_ViewBinder implements ViewBinder<HeadFragment> {
  @Override public Unbinder bind(Finder finder, HeadFragment target, Object source) {
    return new HeadFragment_ViewBinding<>(target, finder, source);
  }
}
