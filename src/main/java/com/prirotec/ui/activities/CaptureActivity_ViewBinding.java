/*
 * Binds the viewfinder and cancel button of CaptureActivity on top of the base title views.
 */
package com.prirotec.ui.activities;

import android.widget.Button;

import butterknife.internal.Finder;

import com.prirotec.R;
import com.zxing.view.ViewfinderView;

// Generated code from Butter Knife. Do not modify!
public class CaptureActivity_ViewBinding<T extends CaptureActivity> extends BaseScaledActivity_ViewBinding<T> {
  public CaptureActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups throw an exception when the layout lacks these ids.
    target.viewfinderView = finder.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.cancelScanButton = finder.findRequiredViewAsType(source, R.id.btn_cancel_scan, "field 'cancelScanButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, because that call sets this.target to null.
    T target = this.target;
    super.unbind();

    target.viewfinderView = null;
    target.cancelScanButton = null;
  }
}
