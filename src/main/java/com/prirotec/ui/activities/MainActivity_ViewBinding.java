/*
 * Binds seven views of a MainActivity from source into its fields and clears them on unbind. Four
 * are kept as plain View with no type check, and three are checked as a ProgressBar, FrameLayout
 * or TextView. unbind nulls each field and then target, and throws IllegalStateException if it is
 * called again.
 */
package com.prirotec.ui.activities;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webProgress = finder.findRequiredViewAsType(source, R.id.webProgress, "field 'webProgress'", ProgressBar.class);
    target.videoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.view_main = finder.findRequiredView(source, R.id.view_main, "field 'view_main'");
    // The id and the field differ in case: BarLayout_Search in the layout, barLayout_Search in the
    // activity.
    target.barLayout_Search = finder.findRequiredView(source, R.id.BarLayout_Search, "field 'barLayout_Search'");
    target.v_http_error = finder.findRequiredView(source, R.id.http_error, "field 'v_http_error'");
    target.BottomNavEditComplete = finder.findRequiredViewAsType(source, R.id.BottomNavEditComplete, "field 'BottomNavEditComplete'", TextView.class);
    target.status_bar_bg = finder.findRequiredView(source, R.id.status_bar_bg, "field 'status_bar_bg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webProgress = null;
    target.videoContainer = null;
    target.view_main = null;
    target.barLayout_Search = null;
    target.v_http_error = null;
    target.BottomNavEditComplete = null;
    target.status_bar_bg = null;

    this.target = null;
  }
}
