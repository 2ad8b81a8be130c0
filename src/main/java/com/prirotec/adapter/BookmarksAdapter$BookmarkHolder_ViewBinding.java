/*
 * Fills the seven view fields of a bookmark row holder when constructed and nulls them again in
 * unbind, keeping a reference to the holder until then.
 */
package com.prirotec.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

/**
 * Binds the bookmark row views to the holder; all are required.
 */
public class BookmarksAdapter$BookmarkHolder_ViewBinding<T extends BookmarksAdapter.BookmarkHolder>
    implements Unbinder {
  protected T target;

  public BookmarksAdapter$BookmarkHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or its view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.select = finder.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.favIcon = finder.findRequiredViewAsType(source, R.id.favIcon, "field 'favIcon'", ImageView.class);
    target.favText = finder.findRequiredViewAsType(source, R.id.favText, "field 'favText'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.url = finder.findRequiredViewAsType(source, R.id.url, "field 'url'", TextView.class);
    target.addToMainScreen = finder.findRequiredViewAsType(source, R.id.addToMainScreen, "field 'addToMainScreen'", Button.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled at the end of the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select = null;
    target.favIcon = null;
    target.favText = null;
    target.name = null;
    target.url = null;
    target.addToMainScreen = null;
    target.edit = null;

    // Dropping the holder both releases it and marks this binding as spent for the check above.
    this.target = null;
  }
}
