/*
 * Fills the eleven view fields of an EditBookMarkActivity from a layout source and clears them
 * again on unbind. The constructor keeps the target, then looks up each view through the Finder,
 * which requires the view to exist and to have the stated type. The quoted string names the field
 * in any error. unbind nulls the same fields and then the stored target, so a second call throws
 * IllegalStateException.
 */
package com.prirotec.ui.activities;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class EditBookMarkActivity_ViewBinding<T extends EditBookMarkActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it also serves as the already-unbound
   * flag.
   */
  protected T target;

  public EditBookMarkActivity_ViewBinding(T target, Finder finder, Object source) {
    // No click listeners are set here; the activity wires its own in setListener.
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_add = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_url = finder.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.rl_bookmark = finder.findRequiredViewAsType(source, R.id.rl_bookmark, "field 'rl_bookmark'", RelativeLayout.class);
    target.rl_main_icon = finder.findRequiredViewAsType(source, R.id.rl_main_icon, "field 'rl_main_icon'", RelativeLayout.class);
    target.rl_desk = finder.findRequiredViewAsType(source, R.id.rl_desk, "field 'rl_desk'", RelativeLayout.class);
    target.tv_book_select = finder.findRequiredViewAsType(source, R.id.tv_book_select, "field 'tv_book_select'", TextView.class);
    target.tv_main_select = finder.findRequiredViewAsType(source, R.id.tv_main_select, "field 'tv_main_select'", TextView.class);
    target.tv_desk_select = finder.findRequiredViewAsType(source, R.id.tv_desk_select, "field 'tv_desk_select'", TextView.class);
    target.btn_path = finder.findRequiredViewAsType(source, R.id.btn_path, "field 'btn_path'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_add = null;
    target.et_name = null;
    target.et_url = null;
    target.rl_bookmark = null;
    target.rl_main_icon = null;
    target.rl_desk = null;
    target.tv_book_select = null;
    target.tv_main_select = null;
    target.tv_desk_select = null;
    target.btn_path = null;

    this.target = null;
  }
}
