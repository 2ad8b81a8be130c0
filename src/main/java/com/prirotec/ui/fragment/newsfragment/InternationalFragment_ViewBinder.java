/*
 * Hands Butter Knife binding of InternationalFragment to InternationalFragment_ViewBinding,
 * passing along the target, the finder and the source.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InternationalFragment_ViewBinder implements ViewBinder<InternationalFragment> {
  @Override public Unbinder bind(Finder finder, InternationalFragment target, Object source) {
    return new InternationalFragment_ViewBinding<>(target, finder, source);
  }
}
