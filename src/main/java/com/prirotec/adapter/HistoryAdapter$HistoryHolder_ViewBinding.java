/*
 * Fills the six view fields of a HistoryAdapter.HistoryHolder (date, title, icon, url, add button
 * and letter tile) from the row view, and nulls them in unbind. Every lookup is required and
 * type-checked, so a layout missing any of these ids, or using a different view class, fails at
 * bind time. Calling unbind twice throws, because the target is dropped after the first call.
 */
package com.prirotec.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class HistoryAdapter$HistoryHolder_ViewBinding<T extends HistoryAdapter.HistoryHolder>
    implements Unbinder {
  protected T target;

  public HistoryAdapter$HistoryHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.favIcon = finder.findRequiredViewAsType(source, R.id.favIcon, "field 'favIcon'", ImageView.class);
    target.url = finder.findRequiredViewAsType(source, R.id.url, "field 'url'", TextView.class);
    target.addToMainScreen = finder.findRequiredViewAsType(source, R.id.addToMainScreen, "field 'addToMainScreen'", Button.class);
    target.favText = finder.findRequiredViewAsType(source, R.id.favText, "field 'favText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.date = null;
    target.name = null;
    target.favIcon = null;
    target.url = null;
    target.addToMainScreen = null;
    target.favText = null;

    this.target = null;
  }
}
