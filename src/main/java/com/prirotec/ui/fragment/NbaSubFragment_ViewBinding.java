/*
 * Points NbaSubFragment's nbaRecycleView at the RecyclerView with id games inside source, and
 * unbind later clears that field; the binder holds the fragment between the two calls.
 */
package com.prirotec.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class NbaSubFragment_ViewBinding<T extends NbaSubFragment> implements Unbinder {
  protected T target;

  public NbaSubFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or one of another type makes this lookup throw rather than leave the field
    // null.
    target.nbaRecycleView = finder.findRequiredViewAsType(source, R.id.games, "field 'nbaRecycleView'", RecyclerView.class);
  }

  /**
   * A second call throws. The field is nulled so the view can be released.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nbaRecycleView = null;

    this.target = null;
  }
}
