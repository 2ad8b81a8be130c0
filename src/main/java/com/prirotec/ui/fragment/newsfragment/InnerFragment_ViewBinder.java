/*
 * Butter Knife binder for InnerFragment: bind returns an InnerFragment_ViewBinding made from the
 * target, finder and source as its Unbinder.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InnerFragment_ViewBinder implements ViewBinder<InnerFragment> {
  @Override public Unbinder bind(Finder finder, InnerFragment target, Object source) {
    return new InnerFragment_ViewBinding<>(target, finder, source);
  }
}
