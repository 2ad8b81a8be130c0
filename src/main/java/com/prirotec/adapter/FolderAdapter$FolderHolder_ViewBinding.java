/*
 * Looks up a FolderHolder's two spacer views and its name label on construction, and clears all
 * three in unbind. A second unbind throws because the target is already gone.
 */
package com.prirotec.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class FolderAdapter$FolderHolder_ViewBinding<T extends FolderAdapter.FolderHolder>
    implements Unbinder {
  protected T target;

  public FolderAdapter$FolderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The two placeholders are fetched as plain Views with no type check. Only folderName must be
    // a TextView.
    target.placeHolder1 = finder.findRequiredView(source, R.id.placeHolder1, "field 'placeHolder1'");
    target.placeHolder2 = finder.findRequiredView(source, R.id.placeHolder2, "field 'placeHolder2'");
    target.folderName = finder.findRequiredViewAsType(source, R.id.folderName, "field 'folderName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeHolder1 = null;
    target.placeHolder2 = null;
    target.folderName = null;

    this.target = null;
  }
}
