/*
 * Wires SettingNightModeActivity's views. The constructor looks up the switch and both layouts by
 * id, stores them in the activity's fields, and gives btnLeft a debounced listener that calls
 * quit(). unbind reverses this by nulling those fields and detaching the listener. The btnLeft
 * view is kept in a field so that unbind can reach it.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class SettingNightModeActivity_ViewBinding<T extends SettingNightModeActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View view2131623941;

  public SettingNightModeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is absent or the view has another type; the string
    // names the member in that error.
    target.setNightMode = finder.findRequiredViewAsType(source, R.id.setNightMode, "field 'setNightMode'", SwitchCompat.class);
    target.ll_night_mode = finder.findRequiredViewAsType(source, R.id.ll_night_mode, "field 'll_night_mode'", LinearLayout.class);
    target.ll_night_mode1 = finder.findRequiredViewAsType(source, R.id.ll_night_mode1, "field 'll_night_mode1'", LinearLayout.class);
    View view;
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
    target.setNightMode = null;
    target.ll_night_mode = null;
    target.ll_night_mode1 = null;

    view2131623941.setOnClickListener(null);
    view2131623941 = null;
  }
}
