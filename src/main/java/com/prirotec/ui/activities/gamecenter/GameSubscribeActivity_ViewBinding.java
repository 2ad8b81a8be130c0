/*
 * Binds GameSubscribeActivity after the base binding runs. The three option rows are each found,
 * cast into their fields and given a debounced listener that passes the clicked view to
 * changeSelected. The confirm button has no field and only gets a listener that calls confirm.
 * Each clickable view is also kept here, so unbind can clear the activity fields after the base
 * unbind and then detach all four listeners.
 */
package com.prirotec.ui.activities.gamecenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class GameSubscribeActivity_ViewBinding<T extends GameSubscribeActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * These four fields exist only so unbind can remove the listeners; the activity keeps its own
   * references to the option rows.
   */
  private View addToSubscribeView;

  private View addToDesktopView;

  private View addToMainScreenView;

  private View confirmView;

  public GameSubscribeActivity_ViewBinding(final T target, final Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.addToSubscribe, "field 'addToSubscribe' and method 'changeSelected'");
    target.addToSubscribe = finder.castView(view, R.id.addToSubscribe, "field 'addToSubscribe'", LinearLayout.class);
    addToSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // castParam turns the clicked View into the LinearLayout that changeSelected expects, so
        // the handler always toggles the row that was clicked.
        target.changeSelected(finder.<LinearLayout>castParam(view, "doClick", 0, "changeSelected", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.addToDesktop, "field 'addToDesktop' and method 'changeSelected'");
    target.addToDesktop = finder.castView(view, R.id.addToDesktop, "field 'addToDesktop'", LinearLayout.class);
    addToDesktopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeSelected(finder.<LinearLayout>castParam(view, "doClick", 0, "changeSelected", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.addToMainScreen, "field 'addToMainScreen' and method 'changeSelected'");
    target.addToMainScreen = finder.castView(view, R.id.addToMainScreen, "field 'addToMainScreen'", LinearLayout.class);
    addToMainScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeSelected(finder.<LinearLayout>castParam(view, "doClick", 0, "changeSelected", 0));
      }
    });
    // R.id.confirm is required only for its click; no activity field receives it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The confirm button has no activity field, so only the three option rows are cleared here.
    target.addToSubscribe = null;
    target.addToDesktop = null;
    target.addToMainScreen = null;

    // Removing each listener drops the captured target and finder, so the activity is not held
    // after unbind.
    addToSubscribeView.setOnClickListener(null);
    addToSubscribeView = null;
    addToDesktopView.setOnClickListener(null);
    addToDesktopView = null;
    addToMainScreenView.setOnClickListener(null);
    addToMainScreenView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
