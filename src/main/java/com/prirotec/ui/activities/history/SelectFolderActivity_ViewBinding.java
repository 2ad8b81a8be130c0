/*
 * Fills SelectFolderActivity's list, back button and mock overlay fields from its layout, and
 * clears them again in unbind. Back-button clicks go to quit through a debouncing listener. Only
 * the back button has a listener, so it is the one view kept here.
 */
package com.prirotec.ui.activities.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;
import com.prirotec.view.MockView;

public class SelectFolderActivity_ViewBinding<T extends SelectFolderActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View btnLeftView;

  public SelectFolderActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.folders = finder.findRequiredViewAsType(source, R.id.folders, "field 'folders'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'quit'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    target.mock = finder.findRequiredViewAsType(source, R.id.mock, "field 'mock'", MockView.class);
  }

  @Override
  public void unbind() {
    // Captured before the base unbind runs; the fields below are cleared through this local.
    T target = this.target;
    super.unbind();

    target.folders = null;
    target.btnLeft = null;
    target.mock = null;

    // Removing the listener keeps a retained back button from calling quit after unbinding.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
