/*
 * Butter Knife entry point for GameSubscribeActivity: bind passes the target, finder and source to
 * a new GameSubscribeActivity_ViewBinding for all lookups.
 */
package com.prirotec.ui.activities.gamecenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameSubscribeActivity_ViewBinder implements ViewBinder<GameSubscribeActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GameSubscribeActivity target, Object source) {
    return new GameSubscribeActivity_ViewBinding<>(target, finder, source);
  }
}
