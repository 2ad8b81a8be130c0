/*
 * Fills SubscribedGameHolder's four view fields from source by id and expected type when it is
 * constructed, and nulls them in unbind.
 */
package com.prirotec.adapter.gamecenter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.view.FlikerProgressBar;

public class SubscribedGameAdapter$SubscribedGameHolder_ViewBinding<T extends SubscribedGameAdapter.SubscribedGameHolder>
    implements Unbinder {
  protected T target;

  public SubscribedGameAdapter$SubscribedGameHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.gameIcon = finder.findRequiredViewAsType(source, R.id.gameIcon, "field 'gameIcon'", ImageView.class);
    target.gameName = finder.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", TextView.class);
    target.gameIntro = finder.findRequiredViewAsType(source, R.id.gameIntro, "field 'gameIntro'", TextView.class);
    target.fl_progress = finder.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FlikerProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once, because the first call ends by setting target to null and a second
    // call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameIcon = null;
    target.gameName = null;
    target.gameIntro = null;
    target.fl_progress = null;

    this.target = null;
  }
}
