/*
 * Binds GameCenterActivity's four views after the base binding runs. A missing view or wrong type
 * fails through the finder's required lookups. btnLeft is looked up once, cast into its field and
 * given a debounced click listener that calls exit. The view is kept in btnLeftView so unbind can
 * detach that listener. unbind runs the base unbind, clears every field and then removes the
 * listener.
 */
package com.prirotec.ui.activities.gamecenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;
import com.prirotec.view.MockView;

public class GameCenterActivity_ViewBinding<T extends GameCenterActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * Held only so unbind can clear the click listener after the activity's field is nulled.
   */
  private View btnLeftView;

  public GameCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.gameTabs = finder.findRequiredViewAsType(source, R.id.gameTabs, "field 'gameTabs'", TabLayout.class);
    target.gamePager = finder.findRequiredViewAsType(source, R.id.gamePager, "field 'gamePager'", ViewPager.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports both users
    // of the view.
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'exit'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap calls exit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exit();
      }
    });
    target.mock = finder.findRequiredViewAsType(source, R.id.mock, "field 'mock'", MockView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.gameTabs = null;
    target.gamePager = null;
    target.btnLeft = null;
    target.mock = null;

    // Detaching the listener drops the anonymous class's reference to target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
