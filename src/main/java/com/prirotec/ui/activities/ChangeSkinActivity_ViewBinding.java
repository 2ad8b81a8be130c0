/*
 * Fills ChangeSkinActivity's annotated view fields through the Finder after the base binding, and
 * routes btnLeft clicks to its btnLeft method. unbind nulls those fields and detaches the
 * listener, so the views are no longer held.
 */
package com.prirotec.ui.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.view.MockView;

public class ChangeSkinActivity_ViewBinding<T extends ChangeSkinActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131623941;

  public ChangeSkinActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.gv_skin = finder.findRequiredViewAsType(source, R.id.gv_skin, "field 'gv_skin'", GridView.class);
    target.iv_ads = finder.findRequiredViewAsType(source, R.id.iv_ads, "field 'iv_ads'", ImageView.class);
    target.titleText = finder.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131623941 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // btnLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLeft();
      }
    });
    target.mock = finder.findRequiredViewAsType(source, R.id.mock, "field 'mock'", MockView.class);
    target.view_title_area = finder.findRequiredView(source, R.id.titleView, "field 'view_title_area'");
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which can clear the base class's reference to it.
    T target = this.target;

    super.unbind();

    target.gv_skin = null;
    target.iv_ads = null;
    target.titleText = null;
    target.btnLeft = null;
    target.mock = null;
    target.view_title_area = null;

    view2131623941.setOnClickListener(null);
    view2131623941 = null;
  }
}
