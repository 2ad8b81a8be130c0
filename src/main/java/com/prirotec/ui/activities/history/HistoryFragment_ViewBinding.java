/*
 * Fills HistoryFragment's bound view fields from the source view tree and routes clicks on the
 * clear-history view to the fragment's clearHistory method through a DebouncingOnClickListener.
 * Each view is looked up as required, so a missing id or a wrong type fails at bind time. unbind
 * reverses the work: it nulls the fields, detaches the click listener and drops the target.
 */
package com.prirotec.ui.activities.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clear-history view so unbind can detach its listener.
   */
  private View view2131624392;

  public HistoryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.historyList = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'historyList'", RecyclerView.class);
    View view;
    // Fetched once as a plain View because it serves both a field and a click method; castView
    // then checks that it is a TextView.
    view = finder.findRequiredView(source, R.id.clearHistory, "field 'clearHistory' and method 'clearHistory'");
    target.clearHistory = finder.castView(view, R.id.clearHistory, "field 'clearHistory'", TextView.class);
    view2131624392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    target.emptyContentDefault = finder.findRequiredViewAsType(source, R.id.emptyContentDefault, "field 'emptyContentDefault'", LinearLayout.class);
    target.emptyImage = finder.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = finder.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.bottomContent = finder.findRequiredViewAsType(source, R.id.bottomContent, "field 'bottomContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyList = null;
    target.clearHistory = null;
    target.emptyContentDefault = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.bottomContent = null;

    view2131624392.setOnClickListener(null);
    view2131624392 = null;

    this.target = null;
  }
}
