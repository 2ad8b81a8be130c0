/*
 * Assigns the four optional title and night-mode views of a BaseScaledActivity and clears them
 * again on unbind. Subclass bindings extend this class and call super first.
 */
package com.prirotec.ui.activities;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

// Generated code from Butter Knife. Do not modify!
public class BaseScaledActivity_ViewBinding<T extends BaseScaledActivity> implements Unbinder {
  protected T target;

  public BaseScaledActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, which matches the
    // @Nullable fields.
    target.titleBar = finder.findOptionalViewAsType(source, R.id.titleView, "field 'titleBar'", FrameLayout.class);
    target.titleText = finder.findOptionalViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.btnLeft = finder.findOptionalViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.nightModeMock = finder.findOptionalView(source, R.id.nightMode);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.titleText = null;
    target.btnLeft = null;
    target.nightModeMock = null;

    this.target = null;
  }
}
