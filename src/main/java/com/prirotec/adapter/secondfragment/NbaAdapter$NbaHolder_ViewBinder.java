/*
 * Hands ButterKnife a binder for NbaAdapter.NbaHolder that leaves all view lookups to the matching
 * ViewBinding class.
 */
package com.prirotec.adapter.secondfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife calls this to bind NbaHolder. The Unbinder it returns clears the fields.
 */
public final class NbaAdapter$NbaHolder_ViewBinder implements ViewBinder<NbaAdapter.NbaHolder> {
  @Override public Unbinder bind(Finder finder, NbaAdapter.NbaHolder target, Object source) {
    // A new binding per call, so each holder gets its own Unbinder.
    return new NbaAdapter$NbaHolder_ViewBinding<>(target, finder, source);
  }
}
