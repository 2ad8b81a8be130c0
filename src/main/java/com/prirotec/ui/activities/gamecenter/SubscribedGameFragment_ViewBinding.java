/*
 * Binds SubscribedGameFragment's gameContent list, which must exist in the source as a
 * RecyclerView, and nulls it in unbind; a second unbind throws because the first one clears
 * target.
 */
package com.prirotec.ui.activities.gamecenter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class SubscribedGameFragment_ViewBinding<T extends SubscribedGameFragment> implements Unbinder {
  protected T target;

  public SubscribedGameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gameContent = finder.findRequiredViewAsType(source, R.id.gameContent, "field 'gameContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameContent = null;

    this.target = null;
  }
}
