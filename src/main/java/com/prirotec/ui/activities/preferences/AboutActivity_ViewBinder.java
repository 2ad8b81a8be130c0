/*
 * Creates the AboutActivity_ViewBinding that attaches this activity's views and click handler for
 * the given finder and source.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
