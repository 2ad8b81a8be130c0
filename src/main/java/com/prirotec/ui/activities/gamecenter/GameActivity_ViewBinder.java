/*
 * Butter Knife entry point for GameActivity: bind hands the target, finder and source to a new
 * GameActivity_ViewBinding, which does the view lookups.
 */
package com.prirotec.ui.activities.gamecenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameActivity_ViewBinder implements ViewBinder<GameActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GameActivity target, Object source) {
    return new GameActivity_ViewBinding<>(target, finder, source);
  }
}
