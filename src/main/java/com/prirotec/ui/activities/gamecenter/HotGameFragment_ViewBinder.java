/*
 * Butter Knife binder for HotGameFragment: bind creates a HotGameFragment_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.prirotec.ui.activities.gamecenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGameFragment_ViewBinder implements ViewBinder<HotGameFragment> {
    @Override
    public Unbinder bind(Finder finder, HotGameFragment target, Object source) {
        return new HotGameFragment_ViewBinding<>(target, finder, source);
    }
}
