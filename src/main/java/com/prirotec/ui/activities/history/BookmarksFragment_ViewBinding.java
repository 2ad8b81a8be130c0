/*
 * Binds a BookmarksFragment to its layout. Each id is looked up in the source and stored in the
 * matching fragment field, and the delete, selectAll and clearHistory views get click listeners
 * that call delete, selectAll and manageBookmarks. The clickable views are kept in private fields
 * so unbind can detach their listeners after clearing the fragment fields. unbind clears target at
 * the end, so a second call throws.
 */
package com.prirotec.ui.activities.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;

public class BookmarksFragment_ViewBinding<T extends BookmarksFragment> implements Unbinder {
  protected T target;

  private View deleteView;

  private View selectAllView;

  private View manageView;

  public BookmarksFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView and its variants fail when an id is missing; the description string names
    // the field and method in that error.
    target.historyList = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'historyList'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, across all such
    // listeners, so a double tap runs delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'selectAll'");
    target.selectAll = finder.castView(view, R.id.selectAll, "field 'selectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    // The clearHistory id fills the edit field and runs manageBookmarks.
    view = finder.findRequiredView(source, R.id.clearHistory, "field 'edit' and method 'manageBookmarks'");
    target.edit = finder.castView(view, R.id.clearHistory, "field 'edit'", TextView.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBookmarks();
      }
    });
    target.emptyContentDefault = finder.findRequiredViewAsType(source, R.id.emptyContentDefault, "field 'emptyContentDefault'", LinearLayout.class);
    target.bottomContent = finder.findRequiredViewAsType(source, R.id.bottomContent, "field 'bottomContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyList = null;
    target.delete = null;
    target.selectAll = null;
    target.edit = null;
    target.emptyContentDefault = null;
    target.bottomContent = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    manageView.setOnClickListener(null);
    manageView = null;

    this.target = null;
  }
}
