/*
 * Hands Butter Knife binding of JokeFragment to JokeFragment_ViewBinding with the target, finder
 * and source.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JokeFragment_ViewBinder implements ViewBinder<JokeFragment> {
  @Override public Unbinder bind(Finder finder, JokeFragment target, Object source) {
    return new JokeFragment_ViewBinding<>(target, finder, source);
  }
}
