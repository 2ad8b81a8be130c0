/*
 * Gives ButterKnife the binder for DownloadsListActivity: bind wraps the target, the Finder and
 * the source view or activity in a DownloadsListActivity_ViewBinding and returns it as the
 * Unbinder.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DownloadsListActivity_ViewBinder implements ViewBinder<DownloadsListActivity> {
  /**
   * Called by ButterKnife.bind; the returned Unbinder clears the bound fields again.
   */
  @Override public Unbinder bind(Finder finder, DownloadsListActivity target, Object source) {
    return new DownloadsListActivity_ViewBinding<>(target, finder, source);
  }
}
