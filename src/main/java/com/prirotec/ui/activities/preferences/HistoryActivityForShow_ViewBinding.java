/*
 * Fills HistoryActivityForShow's image and progress-bar fields from the layout on construction,
 * and sets both back to null in unbind. Each lookup fails if its id is missing or the view is not
 * of the stated class.
 */
package com.prirotec.ui.activities.preferences;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

public class HistoryActivityForShow_ViewBinding<T extends HistoryActivityForShow> extends BaseScaledActivity_ViewBinding<T> {

  public HistoryActivityForShow_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.iv_show_historypic = finder.findRequiredViewAsType(source, R.id.iv_show_historypic, "field 'iv_show_historypic'", ImageView.class);
    target.pb_show_history = finder.findRequiredViewAsType(source, R.id.pb_show_history, "field 'pb_show_history'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can be cleared after super.unbind.
    T target = this.target;
    super.unbind();

    target.iv_show_historypic = null;
    target.pb_show_history = null;
  }
}
