/*
 * Binds the views of a DownloadsListActivity layout to the activity's fields and wires four click
 * handlers, on top of whatever BaseScaledActivity_ViewBinding binds first. The constructor looks
 * up each view in source through the Finder, which requires the view to exist and to have the
 * stated type. Each clickable view is also kept in a field of this class so that unbind can later
 * detach its listener. unbind first runs the superclass unbind, then nulls every target field set
 * here, then removes the four listeners and drops the held views.
 */
package com.prirotec.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.view.MockView;

public class DownloadsListActivity_ViewBinding<T extends DownloadsListActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * Holds the edit view so unbind can remove its listener; the three fields below do the same for
   * delete, selectAll and btnLeft.
   */
  private View view2131624371;

  private View view2131624370;

  private View view2131624369;

  private View view2131623941;

  public DownloadsListActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The superclass binds its own views first; the target field read in unbind is inherited from
    // it.
    super(target, finder, source);

    target.freeSpace = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'freeSpace'", ProgressBar.class);
    target.spaceUsed = finder.findRequiredViewAsType(source, R.id.spaceUsed, "field 'spaceUsed'", TextView.class);
    target.spaceTotal = finder.findRequiredViewAsType(source, R.id.spaceTotal, "field 'spaceTotal'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    View view;
    // The view is looked up once as a plain View so the same instance serves the typed field, the
    // stored reference and the listener; the message names both the field and the method for error
    // reporting.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131624371 = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a quick double tap does
    // not run edit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131624370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'selectAll'");
    target.selectAll = finder.castView(view, R.id.selectAll, "field 'selectAll'", TextView.class);
    view2131624369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.emptyContentDefault = finder.findRequiredViewAsType(source, R.id.emptyContentDefault, "field 'emptyContentDefault'", TextView.class);
    target.functionLayout = finder.findRequiredViewAsType(source, R.id.DownloadRow_FunctionLayout, "field 'functionLayout'", FrameLayout.class);
    // btnLeft's click calls quit, not a method named after the field.
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'quit'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131623941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    target.mock = finder.findRequiredViewAsType(source, R.id.mock, "field 'mock'", MockView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind, which may clear the inherited field, so the
    // nulling below still reaches the activity.
    T target = this.target;
    super.unbind();

    target.freeSpace = null;
    target.spaceUsed = null;
    target.spaceTotal = null;
    target.list = null;
    target.edit = null;
    target.delete = null;
    target.selectAll = null;
    target.emptyContentDefault = null;
    target.functionLayout = null;
    target.btnLeft = null;
    target.mock = null;

    // Listeners are removed before the references are dropped so the views stop holding anonymous
    // listeners that capture the activity.
    view2131624371.setOnClickListener(null);
    view2131624371 = null;
    view2131624370.setOnClickListener(null);
    view2131624370 = null;
    view2131624369.setOnClickListener(null);
    view2131624369 = null;
    view2131623941.setOnClickListener(null);
    view2131623941 = null;
  }
}
