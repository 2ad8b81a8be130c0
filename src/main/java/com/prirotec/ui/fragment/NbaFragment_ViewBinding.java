/*
 * Looks up NbaFragment's tab layout, pager and expand arrow by id and sends arrow clicks to expand
 * through a debouncing listener; unbind clears all three fields and the listener.
 */
package com.prirotec.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;

public class NbaFragment_ViewBinding<T extends NbaFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View nbaExpandView;

  public NbaFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.nbaTab = finder.findRequiredViewAsType(source, R.id.nbaTab, "field 'nbaTab'", TabLayout.class);
    target.nbaPager = finder.findRequiredViewAsType(source, R.id.nbaPager, "field 'nbaPager'", ViewPager.class);
    // One lookup serves both the field and the click method; a required view missing from the
    // layout fails here.
    view = finder.findRequiredView(source, R.id.nba_expand, "field 'nbaExpand' and method 'expand'");
    target.nbaExpand = finder.castView(view, R.id.nba_expand, "field 'nbaExpand'", ImageView.class);
    nbaExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expand();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nbaTab = null;
    target.nbaPager = null;
    target.nbaExpand = null;

    nbaExpandView.setOnClickListener(null);
    nbaExpandView = null;

    this.target = null;
  }
}
