/*
 * Connects SettingActivity to its layout. The constructor fills three layout fields and gives
 * eleven views click listeners that call the matching activity method. unbind clears the fields
 * and detaches every listener. Each click view is kept in its own field because unbind needs it
 * after construction. unbind is meant to run once, since it leaves every stored view null.
 */
package com.prirotec.ui.activities.preferences;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * One field per clicked view, each holding the view whose listener unbind must remove.
   */
  private View btnLeftView;
  private View noAdModeView;
  private View nightModeSettingView;
  private View noPicModeView;
  private View noHistoryModeView;
  private View clearCacheView;
  private View downloadSettingView;
  private View feedbackView;
  private View aboutUsView;
  private View checkUpdateView;
  private View updateView;

  /**
   * target is final because the listener classes below capture it. A missing id, or a view of the
   * wrong class, stops binding with an error that quotes the given description.
   */
  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.updateLayout = finder.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", LinearLayout.class);
    target.ll_setting1 = finder.findRequiredViewAsType(source, R.id.ll_setting1, "field 'll_setting1'", LinearLayout.class);
    target.sl_setting = finder.findRequiredViewAsType(source, R.id.sl_setting, "field 'sl_setting'", FrameLayout.class);
    // One local is reused for each lookup; unbind later uses the stored field, not this local.
    View view;
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'exit'");
    btnLeftView = view;
    // Butter Knife's debouncing listener drops a further click that arrives before the current one
    // has been handled, so a quick double tap does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.noAdMode, "method 'noAdMode'");
    noAdModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noAdMode();
      }
    });
    view = finder.findRequiredView(source, R.id.nightModeSetting, "method 'nightModeSetting'");
    nightModeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nightModeSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.noPicMode, "method 'noPicMode'");
    noPicModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPicMode();
      }
    });
    view = finder.findRequiredView(source, R.id.noHistoryMode, "method 'noHistoryMode'");
    noHistoryModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noHistoryMode();
      }
    });
    // Calls clearCache, which records a statistics event before opening its page.
    view = finder.findRequiredView(source, R.id.clearCache, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.downloadSetting, "method 'downloadSetting'");
    downloadSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'aboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.checkUpdate, "method 'checkUpdate'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    // The update button either starts the install or shows the waiting toast, depending on the
    // activity's apkPath.
    view = finder.findRequiredView(source, R.id.update, "method 'update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  /**
   * Runs super.unbind first, then clears the three fields, then removes each view's listener and
   * its reference.
   */
  @Override
  public void unbind() {
    // Read before super.unbind so the clearing below still reaches the activity.
    T target = this.target;
    super.unbind();

    // Clearing these references lets the views be collected even if the activity object lives on.
    target.updateLayout = null;
    target.ll_setting1 = null;
    target.sl_setting = null;

    // Removing the listener also drops its captured reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    noAdModeView.setOnClickListener(null);
    noAdModeView = null;
    nightModeSettingView.setOnClickListener(null);
    nightModeSettingView = null;
    noPicModeView.setOnClickListener(null);
    noPicModeView = null;
    noHistoryModeView.setOnClickListener(null);
    noHistoryModeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    downloadSettingView.setOnClickListener(null);
    downloadSettingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
