/*
 * Butter Knife entry point for CardManageAdapter.ViewHolder. bind hands the finder, the holder and
 * the source view to a new binding, which does all the view lookups.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardManageAdapter$ViewHolder_ViewBinder implements ViewBinder<CardManageAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CardManageAdapter.ViewHolder target, Object source) {
        return new CardManageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
