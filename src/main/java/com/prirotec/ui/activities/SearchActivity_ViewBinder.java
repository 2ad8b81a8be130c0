/*
 * Implements ButterKnife's ViewBinder for SearchActivity by returning a new
 * SearchActivity_ViewBinding built from the target, finder and source.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
