/*
 * Butter Knife entry point for GameCenterActivity: bind passes the target, finder and source to a
 * new GameCenterActivity_ViewBinding, which does the work.
 */
package com.prirotec.ui.activities.gamecenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCenterActivity_ViewBinder implements ViewBinder<GameCenterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GameCenterActivity target, Object source) {
    return new GameCenterActivity_ViewBinding<>(target, finder, source);
  }
}
