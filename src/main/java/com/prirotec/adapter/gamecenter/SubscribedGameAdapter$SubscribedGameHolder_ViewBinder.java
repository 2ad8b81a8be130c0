/*
 * ButterKnife binder for SubscribedGameHolder. bind builds a ViewBinding that looks up the
 * holder's views in source and returns it as the Unbinder.
 */
package com.prirotec.adapter.gamecenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribedGameAdapter$SubscribedGameHolder_ViewBinder implements ViewBinder<SubscribedGameAdapter.SubscribedGameHolder> {
  @Override public Unbinder bind(Finder finder, SubscribedGameAdapter.SubscribedGameHolder target, Object source) {
    return new SubscribedGameAdapter$SubscribedGameHolder_ViewBinding<>(target, finder, source);
  }
}
