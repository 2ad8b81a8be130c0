/*
 * Butter Knife entry point for HistoryAdapter.HistoryHolder. bind hands the finder, the holder and
 * the source view to a new binding, which fills the holder's fields.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryAdapter$HistoryHolder_ViewBinder implements ViewBinder<HistoryAdapter.HistoryHolder> {
    @Override
    public Unbinder bind(Finder finder, HistoryAdapter.HistoryHolder target, Object source) {
        return new HistoryAdapter$HistoryHolder_ViewBinding<>(target, finder, source);
    }
}
