/*
 * Butter Knife binder for EntertainmentFragment: bind hands the target, finder and source to a new
 * EntertainmentFragment_ViewBinding, returned as the Unbinder.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntertainmentFragment_ViewBinder implements ViewBinder<EntertainmentFragment> {
  @Override public Unbinder bind(Finder finder, EntertainmentFragment target, Object source) {
    return new EntertainmentFragment_ViewBinding<>(target, finder, source);
  }
}
