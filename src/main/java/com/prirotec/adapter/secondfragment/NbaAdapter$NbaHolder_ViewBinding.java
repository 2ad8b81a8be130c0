/*
 * Binds the views of one NbaHolder row and later releases them. The constructor looks up each view
 * by its id inside source and stores it in the matching holder field, and unbind clears those same
 * fields again. The constructor must run before unbind, and unbind works only once, because it
 * checks the stored target.
 */
package com.prirotec.adapter.secondfragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class NbaAdapter$NbaHolder_ViewBinding<T extends NbaAdapter.NbaHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  public NbaAdapter$NbaHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the view is missing or the wrong type.
    target.gamePlayerLeft = finder.findRequiredViewAsType(source, R.id.gamePlayerLeft, "field 'gamePlayerLeft'", TextView.class);
    target.gamePlayerRight = finder.findRequiredViewAsType(source, R.id.gamePlayerRight, "field 'gamePlayerRight'", TextView.class);
    target.gameStatus = finder.findRequiredViewAsType(source, R.id.gameStatus, "field 'gameStatus'", TextView.class);
    target.gameInfo = finder.findRequiredViewAsType(source, R.id.gameInfo, "field 'gameInfo'", TextView.class);
    target.gameTime = finder.findRequiredViewAsType(source, R.id.gameTime, "field 'gameTime'", TextView.class);
    target.gameVideo = finder.findRequiredViewAsType(source, R.id.gameVideo, "field 'gameVideo'", TextView.class);
    target.vs = finder.findRequiredViewAsType(source, R.id.vs, "field 'vs'", TextView.class);
    // line is looked up as a plain View, so only its presence is checked, not its type.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * A second call throws. The fields are nulled so the views can be released.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gamePlayerLeft = null;
    target.gamePlayerRight = null;
    target.gameStatus = null;
    target.gameInfo = null;
    target.gameTime = null;
    target.gameVideo = null;
    target.vs = null;
    target.line = null;

    // Cleared last, after the holder's fields, so that a second call fails at the null check
    // above.
    this.target = null;
  }
}
