/*
 * Binds HotGameFragment's list and progress bar from the given source view and clears them again
 * in unbind. The constructor does all the binding, and unbind may run only once, since a second
 * call finds target null and throws.
 */
package com.prirotec.ui.activities.gamecenter;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class HotGameFragment_ViewBinding<T extends HotGameFragment> implements Unbinder {
  protected T target;

  public HotGameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required: a missing id or wrong type fails the bind.
    target.gameContent = finder.findRequiredViewAsType(source, R.id.gameContent, "field 'gameContent'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameContent = null;
    target.progressBar = null;

    // Dropping the reference is what marks this binding as cleared.
    this.target = null;
  }
}
