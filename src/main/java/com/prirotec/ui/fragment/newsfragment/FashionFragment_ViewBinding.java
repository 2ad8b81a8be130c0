/*
 * Holds FashionFragment from construction, when its lv_news is looked up in source, until unbind,
 * which sets lv_news and then target to null.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirotec.R;

public class FashionFragment_ViewBinding<T extends FashionFragment> implements Unbinder {
  protected T target;

  public FashionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: the news layout must hold the pull-to-refresh list.
    target.lv_news = finder.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the error keeps a double unbind from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_news = null;

    this.target = null;
  }
}
