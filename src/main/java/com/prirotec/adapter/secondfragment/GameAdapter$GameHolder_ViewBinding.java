/*
 * Fills GameHolder's icon, name and intro fields from source by id and type in the constructor,
 * and nulls them in unbind.
 */
package com.prirotec.adapter.secondfragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class GameAdapter$GameHolder_ViewBinding<T extends GameAdapter.GameHolder> implements Unbinder {
  protected T target;

  public GameAdapter$GameHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gameIcon = finder.findRequiredViewAsType(source, R.id.gameIcon, "field 'gameIcon'", ImageView.class);
    target.gameName = finder.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", TextView.class);
    target.gameIntro = finder.findRequiredViewAsType(source, R.id.gameIntro, "field 'gameIntro'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Fails on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameIcon = null;
    target.gameName = null;
    target.gameIntro = null;

    this.target = null;
  }
}
