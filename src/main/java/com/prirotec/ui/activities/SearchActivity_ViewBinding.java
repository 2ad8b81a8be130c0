/*
 * Binds the activity's line_mid field to its required view through Butter Knife when constructed.
 * unbind() clears that field and the target, and throws IllegalStateException if called a second
 * time.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.line_mid = finder.findRequiredView(source, R.id.line_mid, "field 'line_mid'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line_mid = null;

    this.target = null;
  }
}
