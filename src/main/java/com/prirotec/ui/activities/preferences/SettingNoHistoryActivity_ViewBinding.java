/*
 * Wires SettingNoHistoryActivity's views. The constructor looks up the switch and the container by
 * id, stores them in the activity's fields, and gives btnLeft a debounced listener that calls
 * quit(). unbind nulls those fields and removes the listener from the stored btnLeft view.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class SettingNoHistoryActivity_ViewBinding<T extends SettingNoHistoryActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View view2131623941;

  public SettingNoHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.noHistoryMode = finder.findRequiredViewAsType(source, R.id.noHistoryMode, "field 'noHistoryMode'", SwitchCompat.class);
    target.ll_no_history = finder.findRequiredViewAsType(source, R.id.ll_no_history, "field 'll_no_history'", LinearLayout.class);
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
    target.noHistoryMode = null;
    target.ll_no_history = null;

    // Removing the listener means the btnLeft view no longer holds the activity through the
    // anonymous class.
    view2131623941.setOnClickListener(null);
    view2131623941 = null;
  }
}
