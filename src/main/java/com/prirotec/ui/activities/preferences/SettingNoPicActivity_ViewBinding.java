/*
 * Wires SettingNoPicActivity's views and clicks. The constructor fills the fields for the switch,
 * the two check-mark images and the container by id, then gives three views debounced listeners.
 * btnLeft calls quit(), the all row calls allNoPic() and the data row calls dataNoPic(). The two
 * rows are stored only here, not on the activity, so unbind can detach their listeners after it
 * nulls the four fields.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class SettingNoPicActivity_ViewBinding<T extends SettingNoPicActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View view2131623941;

  private View view2131624233;

  private View view2131624235;

  public SettingNoPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.noPicMode = finder.findRequiredViewAsType(source, R.id.noPicMode, "field 'noPicMode'", SwitchCompat.class);
    target.noPicModeAllCheck = finder.findRequiredViewAsType(source, R.id.noPicModeAllCheck, "field 'noPicModeAllCheck'", ImageView.class);
    target.noPicModeDataCheck = finder.findRequiredViewAsType(source, R.id.noPicModeDataCheck, "field 'noPicModeDataCheck'", ImageView.class);
    target.ll_no_pic = finder.findRequiredViewAsType(source, R.id.ll_no_pic, "field 'll_no_pic'", LinearLayout.class);
    // One local is reused for every clickable lookup, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'quit'");
    view2131623941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = finder.findRequiredView(source, R.id.noPicModeAll, "method 'allNoPic'");
    view2131624233 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's handling has
    // re-enabled it, so a fast double tap runs allNoPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allNoPic();
      }
    });
    view = finder.findRequiredView(source, R.id.noPicModeData, "method 'dataNoPic'");
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataNoPic();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.noPicMode = null;
    target.noPicModeAllCheck = null;
    target.noPicModeDataCheck = null;
    target.ll_no_pic = null;

    view2131623941.setOnClickListener(null);
    view2131623941 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
  }
}
