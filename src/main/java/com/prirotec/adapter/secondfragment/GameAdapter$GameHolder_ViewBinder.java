/*
 * ButterKnife binder for GameHolder. bind returns a ViewBinding that fills the holder's three
 * views and later clears them.
 */
package com.prirotec.adapter.secondfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameAdapter$GameHolder_ViewBinder implements ViewBinder<GameAdapter.GameHolder> {
  @Override public Unbinder bind(Finder finder, GameAdapter.GameHolder target, Object source) {
    return new GameAdapter$GameHolder_ViewBinding<>(target, finder, source);
  }
}
