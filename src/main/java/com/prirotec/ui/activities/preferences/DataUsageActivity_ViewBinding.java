/*
 * Binds the data-usage screen's views to a DataUsageActivity and later releases them. The
 * constructor looks up four switches and stores them in the activity's fields, then wires two
 * buttons so a click calls quit or clearUsageData. unbind reverses each step: it drops the switch
 * references and detaches both click listeners.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class DataUsageActivity_ViewBinding<T extends DataUsageActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener set on each button.
   */
  private View btnLeftView;
  private View clearUsageDataView;

  public DataUsageActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.allowCookies = finder.findRequiredViewAsType(source, R.id.allowCookies, "field 'allowCookies'", SwitchCompat.class);
    target.rememberPassword = finder.findRequiredViewAsType(source, R.id.rememberPassword, "field 'rememberPassword'", SwitchCompat.class);
    target.saveSurfHistory = finder.findRequiredViewAsType(source, R.id.saveSurfHistory, "field 'saveSurfHistory'", SwitchCompat.class);
    target.clearHistoryOnExit = finder.findRequiredViewAsType(source, R.id.clearHistoryOnExit, "field 'clearHistoryOnExit'", SwitchCompat.class);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // member in that failure message.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'quit'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = finder.findRequiredView(source, R.id.clearUsageData, "method 'clearUsageData'");
    clearUsageDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUsageData();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so this method still holds the activity, whatever the base class
    // does with its own reference.
    T target = this.target;
    super.unbind();

    target.allowCookies = null;
    target.rememberPassword = null;
    target.saveSurfHistory = null;
    target.clearHistoryOnExit = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    clearUsageDataView.setOnClickListener(null);
    clearUsageDataView = null;
  }
}
