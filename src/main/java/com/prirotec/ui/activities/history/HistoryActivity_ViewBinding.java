/*
 * Binds a HistoryActivity to its layout on top of the base activity binding. Each id is looked up
 * in the source and stored in the matching field. The tab headers, back button, add button and
 * overlay get click listeners calling showBookmarks, showHistory, finishActivity, addBookmarks and
 * mock. The clickable views are kept in private fields so unbind can remove their listeners after
 * the fields are cleared.
 */
package com.prirotec.ui.activities.history;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;
import com.prirotec.view.MockView;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View showBookmarksView;

  private View showHistoryView;

  private View btnLeftView;

  private View addBookmarksView;

  private View mockView;

  public HistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    // The base constructor runs first; this.target, which unbind reads, belongs to the base class.
    super(target, finder, source);

    // rl_history is bound as a plain View, with no type cast.
    target.rl_history = finder.findRequiredView(source, R.id.rl_history, "field 'rl_history'");
    View view;
    view = finder.findRequiredView(source, R.id.showBookmarks, "field 'showBookmarks' and method 'showBookmarks'");
    target.showBookmarks = finder.castView(view, R.id.showBookmarks, "field 'showBookmarks'", LinearLayout.class);
    showBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBookmarks();
      }
    });
    view = finder.findRequiredView(source, R.id.showHistory, "field 'showHistory' and method 'showHistory'");
    target.showHistory = finder.castView(view, R.id.showHistory, "field 'showHistory'", LinearLayout.class);
    showHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
    target.historyAndBookmarks = finder.findRequiredViewAsType(source, R.id.historyAndBookmarks, "field 'historyAndBookmarks'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'finishActivity'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.rightText, "field 'addBookmarks' and method 'addBookmarks'");
    target.addBookmarks = finder.castView(view, R.id.rightText, "field 'addBookmarks'", TextView.class);
    addBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as the anchor for the popup.
        target.addBookmarks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mock, "field 'mock' and method 'mock'");
    target.mock = finder.castView(view, R.id.mock, "field 'mock'", MockView.class);
    mockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The overlay's listener only makes it absorb taps; mock itself does nothing.
        target.mock();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind, so the fields below are cleared through
    // that copy whatever the base does to this.target.
    T target = this.target;
    super.unbind();

    target.rl_history = null;
    target.showBookmarks = null;
    target.showHistory = null;
    target.historyAndBookmarks = null;
    target.btnLeft = null;
    target.addBookmarks = null;
    target.mock = null;

    // The listeners are removed so the views no longer call back into the activity.
    showBookmarksView.setOnClickListener(null);
    showBookmarksView = null;
    showHistoryView.setOnClickListener(null);
    showHistoryView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    addBookmarksView.setOnClickListener(null);
    addBookmarksView = null;
    mockView.setOnClickListener(null);
    mockView = null;
  }
}
