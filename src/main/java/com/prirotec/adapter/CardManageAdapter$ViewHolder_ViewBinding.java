/*
 * Fills the four view fields of a CardManageAdapter.ViewHolder from its item view when
 * constructed, and sets them back to null in unbind. The binding keeps the holder as its target
 * only until unbind, so a second unbind call throws instead of passing silently.
 */
package com.prirotec.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class CardManageAdapter$ViewHolder_ViewBinding<T extends CardManageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CardManageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, fails here with the
    // quoted field name in the message.
    target.itemCardContainer = finder.findRequiredViewAsType(source, R.id.ItemCardContainer, "field 'itemCardContainer'", LinearLayout.class);
    target.cardIcon = finder.findRequiredViewAsType(source, R.id.CardIcon, "field 'cardIcon'", ImageView.class);
    target.cardName = finder.findRequiredViewAsType(source, R.id.CardName, "field 'cardName'", TextView.class);
    target.cardManageBtn = finder.findRequiredViewAsType(source, R.id.CardManageBtn, "field 'cardManageBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCardContainer = null;
    target.cardIcon = null;
    target.cardName = null;
    target.cardManageBtn = null;

    // Clearing the target is what makes a later unbind hit the already-cleared check above.
    this.target = null;
  }
}
