/*
 * Binds GameActivity's WebView field. The constructor lets the base binding run first, then
 * requires R.id.gameGround to exist as a WebView. unbind runs the base unbind and then clears the
 * field.
 */
package com.prirotec.ui.activities.gamecenter;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class GameActivity_ViewBinding<T extends GameActivity> extends BaseScaledActivity_ViewBinding<T> {
  public GameActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.gameGround = finder.findRequiredViewAsType(source, R.id.gameGround, "field 'gameGround'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // After unbind the field is null, so the activity must not touch gameGround past this point.
    target.gameGround = null;
  }
}
