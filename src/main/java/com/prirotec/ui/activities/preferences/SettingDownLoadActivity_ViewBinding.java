/*
 * Butter Knife binding for SettingDownLoadActivity: it fills the two switch fields and the
 * container field from required views, and wires the back button to quit. The switches' own
 * listeners are set by the activity, so only the back button's view is kept for unbind to detach.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class SettingDownLoadActivity_ViewBinding<T extends SettingDownLoadActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View btnLeftRef;

  public SettingDownLoadActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.wifiAutoUpdate = finder.findRequiredViewAsType(source, R.id.wifiAutoUpdate, "field 'wifiAutoUpdate'", SwitchCompat.class);
    target.wifiDownload = finder.findRequiredViewAsType(source, R.id.wifiDownload, "field 'wifiDownload'", SwitchCompat.class);
    target.ll_set_download1 = finder.findRequiredViewAsType(source, R.id.ll_set_download1, "field 'll_set_download1'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'quit'");
    btnLeftRef = view;
    // Debounced, so a rapid second tap doesn't call quit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the base class unbinds; a second
    // unbind would dereference the nulled btnLeftRef.
    T target = this.target;

    super.unbind();

    target.wifiAutoUpdate = null;
    target.wifiDownload = null;
    target.ll_set_download1 = null;

    btnLeftRef.setOnClickListener(null);
    btnLeftRef = null;
  }
}
