/*
 * Connects SecondMainFragment to ButterKnife: bind returns a new SecondMainFragment_ViewBinding,
 * built from target, finder and source, as the Unbinder.
 */
package com.prirotec.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondMainFragment_ViewBinder implements ViewBinder<SecondMainFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondMainFragment target, Object source) {
    return new SecondMainFragment_ViewBinding<>(target, finder, source);
  }
}
