/*
 * Binds the NewsListFragment recycler view by id when constructed and clears it on unbind.
 * findRequiredViewAsType fails at bind time if the view is missing or has the wrong type. Because
 * target is nulled after the first unbind, a second call throws.
 */
package com.prirotec.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.view.ScrollPauseLoadImageRecyclerView;

public class NewsListFragment_ViewBinding<T extends NewsListFragment> implements Unbinder {
  protected T target;

  public NewsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNewsListRecycler = finder.findRequiredViewAsType(source, R.id.NewsListRecycler, "field 'mNewsListRecycler'", ScrollPauseLoadImageRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsListRecycler = null;

    this.target = null;
  }
}
