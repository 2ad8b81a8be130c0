/*
 * Wires SettingNoAdActivity's views and clicks. The constructor fills the fields for the switch,
 * the update row, the container and the divider by id. It attaches debounced listeners so that the
 * update row calls updateFilterRule() and btnLeft calls quit(). Both clicked views are kept in
 * fields, so unbind can detach their listeners after it nulls the target's fields.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class SettingNoAdActivity_ViewBinding<T extends SettingNoAdActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View view2131624228;
  private View view2131623941;

  public SettingNoAdActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.noAdMode = finder.findRequiredViewAsType(source, R.id.noAdMode, "field 'noAdMode'", SwitchCompat.class);
    View view;
    // The update row is both a bound field and a click target, so it is found once as a plain View
    // and then cast, and one lookup serves both.
    view = finder.findRequiredView(source, R.id.updateFilterRule, "field 'updateFilterRule' and method 'updateFilterRule'");
    target.updateFilterRule = finder.castView(view, R.id.updateFilterRule, "field 'updateFilterRule'", LinearLayout.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFilterRule();
      }
    });
    target.ll_no_ad = finder.findRequiredViewAsType(source, R.id.ll_no_ad, "field 'll_no_ad'", LinearLayout.class);
    target.fl_higer_divider = finder.findRequiredViewAsType(source, R.id.fl_higer_divider, "field 'fl_higer_divider'", Space.class);
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'quit'");
    view2131623941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.noAdMode = null;
    target.updateFilterRule = null;
    target.ll_no_ad = null;
    target.fl_higer_divider = null;

    // Clearing the listeners releases the anonymous classes, which hold the activity through
    // target.
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131623941.setOnClickListener(null);
    view2131623941 = null;
  }
}
