/*
 * Binds NewBookmarksActivity's view fields and click handlers on top of
 * BaseScaledActivity_ViewBinding, whose constructor runs first. Each clickable view is looked up
 * once, cast to its field type where it has one, stored in a private field and given a
 * DebouncingOnClickListener that forwards to the activity's handler. The save view has a handler
 * but no field. unbind lets the base class unbind, then nulls every field and detaches all six
 * listeners.
 */
package com.prirotec.ui.activities.history;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;
import com.prirotec.view.MockView;

public class NewBookmarksActivity_ViewBinding<T extends NewBookmarksActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * These six fields keep the clickable views, including save, which has no activity field, so
   * unbind can detach each listener.
   */
  private View view2131624172;

  private View view2131624158;

  private View view2131624159;

  private View view2131623941;

  private View view2131624173;

  private View view2131624157;

  public NewBookmarksActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding handles the views it owns and keeps the target that unbind reads.
    super(target, finder, source);

    View view;
    target.bookmarkName = finder.findRequiredViewAsType(source, R.id.bookmarkName, "field 'bookmarkName'", EditText.class);
    target.bookmarkURL = finder.findRequiredViewAsType(source, R.id.bookmarkURL, "field 'bookmarkURL'", EditText.class);
    // Fetched once for both the field and the click handler; clicks open the folder picker.
    view = finder.findRequiredView(source, R.id.bookmarkParentFolder, "field 'bookmarkParentFolder' and method 'getParentFolder'");
    target.bookmarkParentFolder = finder.castView(view, R.id.bookmarkParentFolder, "field 'bookmarkParentFolder'", TextView.class);
    view2131624172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getParentFolder();
      }
    });
    target.savePosition = finder.findRequiredViewAsType(source, R.id.savePositionLayout, "field 'savePosition'", LinearLayout.class);
    target.positionHint = finder.findRequiredViewAsType(source, R.id.positionHint, "field 'positionHint'", TextView.class);
    // addToBookmark, addToMainScreen and addToDesktop share changeState, which receives the
    // clicked view to toggle.
    view = finder.findRequiredView(source, R.id.addToBookmark, "field 'addToBookmark' and method 'changeState'");
    target.addToBookmark = finder.castView(view, R.id.addToBookmark, "field 'addToBookmark'", LinearLayout.class);
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addToMainScreen, "field 'addToMainScreen' and method 'changeState'");
    target.addToMainScreen = finder.castView(view, R.id.addToMainScreen, "field 'addToMainScreen'", LinearLayout.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addToDesktop, "field 'addToDesktop' and method 'changeState'");
    target.addToDesktop = finder.castView(view, R.id.addToDesktop, "field 'addToDesktop'", LinearLayout.class);
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeState(p0);
      }
    });
    // The back button forwards to quit, which behaves like the system back key.
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'quit'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131623941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    target.mock = finder.findRequiredViewAsType(source, R.id.mock, "field 'mock'", MockView.class);
    // Only a click handler is bound here; the activity keeps no field for this view.
    view = finder.findRequiredView(source, R.id.save, "method 'addBookmark'");
    view2131624173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBookmark();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind, so the nulling below reaches the same activity
    // whatever the base unbind does to its own reference.
    T target = this.target;

    super.unbind();

    target.bookmarkName = null;
    target.bookmarkURL = null;
    target.bookmarkParentFolder = null;
    target.savePosition = null;
    target.positionHint = null;
    target.addToBookmark = null;
    target.addToMainScreen = null;
    target.addToDesktop = null;
    target.btnLeft = null;
    target.mock = null;

    // Detaching the listeners stops these views from calling back into the activity after unbind.
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131623941.setOnClickListener(null);
    view2131623941 = null;
    view2131624173.setOnClickListener(null);
    view2131624173 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
  }
}
