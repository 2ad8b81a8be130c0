/*
 * Butter Knife binder for SubscribedGameFragment: bind creates a
 * SubscribedGameFragment_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.prirotec.ui.activities.gamecenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribedGameFragment_ViewBinder implements ViewBinder<SubscribedGameFragment> {
    @Override
    public Unbinder bind(Finder finder, SubscribedGameFragment target, Object source) {
        return new SubscribedGameFragment_ViewBinding<>(target, finder, source);
    }
}
