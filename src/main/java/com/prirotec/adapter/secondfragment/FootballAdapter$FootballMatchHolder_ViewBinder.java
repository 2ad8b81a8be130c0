/*
 * ButterKnife binder for FootballMatchHolder. bind returns a new ViewBinding, which fills the
 * holder's views from source and serves as the Unbinder.
 */
package com.prirotec.adapter.secondfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FootballAdapter$FootballMatchHolder_ViewBinder implements ViewBinder<FootballAdapter.FootballMatchHolder> {
  @Override public Unbinder bind(Finder finder, FootballAdapter.FootballMatchHolder target, Object source) {
    return new FootballAdapter$FootballMatchHolder_ViewBinding<>(target, finder, source);
  }
}
