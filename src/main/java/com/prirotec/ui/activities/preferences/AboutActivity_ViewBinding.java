/*
 * Looks up AboutActivity's version label, container and close button in the source, assigns the
 * first two to the activity's fields and routes close-button clicks to close(); unbind reverses
 * each of these steps.
 */
package com.prirotec.ui.activities.preferences;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View closeBtnView;

  public AboutActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.tv_version = finder.findRequiredViewAsType(source, R.id.about_version, "field 'tv_version'", TextView.class);
    target.ll_about = finder.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    View view;
    // The close button has no field, so its view is kept in closeBtnView only to detach the listener in
    // unbind.
    view = finder.findRequiredView(source, R.id.AboutActivity_CloseBtn, "method 'close'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the fields below are cleared on the same
    // object whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.tv_version = null;
    target.ll_about = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
