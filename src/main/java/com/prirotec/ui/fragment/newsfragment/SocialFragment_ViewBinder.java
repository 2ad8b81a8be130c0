/*
 * Binds SocialFragment's views by returning a new SocialFragment_ViewBinding built from the
 * target, finder and source.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SocialFragment_ViewBinder implements ViewBinder<SocialFragment> {
  @Override public Unbinder bind(Finder finder, SocialFragment target, Object source) {
    return new SocialFragment_ViewBinding<>(target, finder, source);
  }
}
