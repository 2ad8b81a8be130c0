/*
 * Wires NewBookmarksFolderActivity's fields and click handlers to the views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, failing if one is missing, and
 * stores it in the activity. It attaches debouncing listeners that forward clicks to
 * getParentFolder, quit and addBookmark. The views with listeners are also kept here so that
 * unbind can detach them.
 */
package com.prirotec.ui.activities.history;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;
import com.prirotec.view.MockView;

public class NewBookmarksFolderActivity_ViewBinding<T extends NewBookmarksFolderActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View bookmarkParentFolderView;

  private View btnLeftView;

  /**
   * The save button has no activity field, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View saveView;

  public NewBookmarksFolderActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.bookmarkFolderName = finder.findRequiredViewAsType(source, R.id.bookmarkFolderName, "field 'bookmarkFolderName'", EditText.class);
    // Looked up once and then cast, because the same view serves both as the field and as the
    // click source.
    view = finder.findRequiredView(source, R.id.bookmarkParentFolder, "field 'bookmarkParentFolder' and method 'getParentFolder'");
    target.bookmarkParentFolder = finder.castView(view, R.id.bookmarkParentFolder, "field 'bookmarkParentFolder'", TextView.class);
    bookmarkParentFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getParentFolder();
      }
    });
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
    view = finder.findRequiredView(source, R.id.save, "method 'addBookmark'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBookmark();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before the base unbind runs; the fields below are cleared through this local.
    T target = this.target;
    super.unbind();

    target.bookmarkFolderName = null;
    target.bookmarkParentFolder = null;
    target.btnLeft = null;
    target.mock = null;

    // Detaching the listeners stops clicks on retained views from reaching the activity after
    // unbinding.
    bookmarkParentFolderView.setOnClickListener(null);
    bookmarkParentFolderView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
