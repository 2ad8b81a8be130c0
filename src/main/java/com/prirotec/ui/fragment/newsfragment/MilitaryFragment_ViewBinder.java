/*
 * Hands Butter Knife binding of MilitaryFragment to MilitaryFragment_ViewBinding with the target,
 * finder and source.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MilitaryFragment_ViewBinder implements ViewBinder<MilitaryFragment> {
  @Override public Unbinder bind(Finder finder, MilitaryFragment target, Object source) {
    return new MilitaryFragment_ViewBinding<>(target, finder, source);
  }
}
