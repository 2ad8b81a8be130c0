/*
 * Looks up ContactUsActivity's hint labels, input fields, containers, image slot and buttons in
 * the source, assigns them to its fields, and routes clicks on four views to pickImage, delPic,
 * report and back. Each click target's view is also kept in a field of this class so unbind can
 * detach its listener; unbind clears every field it set on the activity and those four references.
 */
package com.prirotec.ui.activities.preferences;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * The four views below keep their click listeners until unbind, which detaches each listener and
   * nulls the reference.
   */
  private View addPic1View;

  private View delPic1View;

  private View btnReportView;

  private View btnLeftView;

  public ContactUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // Each findRequiredViewAsType fails if its id is absent or of another type; the quoted text
    // names the field in that error.
    target.invalidHint = finder.findRequiredViewAsType(source, R.id.invalidHint, "field 'invalidHint'", TextView.class);
    target.invalidMail = finder.findRequiredViewAsType(source, R.id.invalidMail, "field 'invalidMail'", TextView.class);
    target.tv_contact_us = finder.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    target.fl_higer_divider = finder.findRequiredViewAsType(source, R.id.fl_higer_divider, "field 'fl_higer_divider'", Space.class);
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.reportContentContainer, "field 'contentContainer'", FrameLayout.class);
    target.reportContent = finder.findRequiredViewAsType(source, R.id.reportContent, "field 'reportContent'", EditText.class);
    target.qqNumber = finder.findRequiredViewAsType(source, R.id.emailAddress, "field 'qqNumber'", EditText.class);
    // addPic1 serves as both the pic1 field and the pickImage click target, so it is found once as
    // a plain View and then cast for the field.
    view = finder.findRequiredView(source, R.id.addPic1, "field 'pic1' and method 'pickImage'");
    target.pic1 = finder.castView(view, R.id.addPic1, "field 'pic1'", ImageView.class);
    addPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, matching pickImage(View).
        target.pickImage(p0);
      }
    });
    // delPic1 is handled the same way: one lookup feeds both the field and the delPic listener.
    view = finder.findRequiredView(source, R.id.delPic1, "field 'delPic1' and method 'delPic'");
    target.delPic1 = finder.castView(view, R.id.delPic1, "field 'delPic1'", FrameLayout.class);
    delPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delPic(p0);
      }
    });
    target.ll_contact_us = finder.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
    // btnReport and btnLeft have no fields. Their views are kept in btnReportView and btnLeftView only so
    // unbind can detach the listeners.
    view = finder.findRequiredView(source, R.id.btnReport, "method 'report'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'back'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read before super.unbind() runs, so the fields below are cleared on the same
    // object whatever the base unbind does to this.target.
    super.unbind();

    target.invalidHint = null;
    target.invalidMail = null;
    target.tv_contact_us = null;
    target.fl_higer_divider = null;
    target.contentContainer = null;
    target.reportContent = null;
    target.qqNumber = null;
    target.pic1 = null;
    target.delPic1 = null;
    target.ll_contact_us = null;
    // Each listener is detached from its view before this binding drops its reference to that
    // view.
    addPic1View.setOnClickListener(null);
    addPic1View = null;
    delPic1View.setOnClickListener(null);
    delPic1View = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
