/*
 * Hands ButterKnife a factory for ShowImagesActivity: each bind call builds a new
 * ShowImagesActivity_ViewBinding that fills the activity's view fields.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowImagesActivity_ViewBinder implements ViewBinder<ShowImagesActivity> {
  @Override public Unbinder bind(final Finder finder, final ShowImagesActivity target, Object source) {
    return new ShowImagesActivity_ViewBinding<>(target, finder, source);
  }
}
