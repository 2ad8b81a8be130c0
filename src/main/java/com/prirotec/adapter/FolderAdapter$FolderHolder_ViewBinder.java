/*
 * Butter Knife entry point for FolderAdapter.FolderHolder. bind hands the finder, the holder and
 * the source view to a new binding that performs the lookups.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FolderAdapter$FolderHolder_ViewBinder implements ViewBinder<FolderAdapter.FolderHolder> {
    @Override
    public Unbinder bind(Finder finder, FolderAdapter.FolderHolder target, Object source) {
        return new FolderAdapter$FolderHolder_ViewBinding<>(target, finder, source);
    }
}
