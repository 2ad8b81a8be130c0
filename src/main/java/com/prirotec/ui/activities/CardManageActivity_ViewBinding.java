/*
 * Extends the base binding with the card screen's two containers, two RecyclerViews and night
 * overlay, all required, and routes clicks on btnLeft to onBack.
 */
package com.prirotec.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.view.MockView;

// Generated code from Butter Knife. Do not modify!
public class CardManageActivity_ViewBinding<T extends CardManageActivity> extends BaseScaledActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131623941;

  public CardManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mHasAddedContainer = finder.findRequiredViewAsType(source, R.id.HasAddedContainer, "field 'mHasAddedContainer'", LinearLayout.class);
    target.mNotAddedContainer = finder.findRequiredViewAsType(source, R.id.NotAddedContainer, "field 'mNotAddedContainer'", LinearLayout.class);
    target.mHasAddedCardRecycler = finder.findRequiredViewAsType(source, R.id.HasAddedCardRecycler, "field 'mHasAddedCardRecycler'", RecyclerView.class);
    target.mNotAddedCardRecycler = finder.findRequiredViewAsType(source, R.id.NotAddedCardRecycler, "field 'mNotAddedCardRecycler'", RecyclerView.class);
    target.night_view = finder.findRequiredViewAsType(source, R.id.night_view, "field 'night_view'", MockView.class);
    // btnLeft is required here even though the base binding treats it as optional, so this layout
    // must contain it. The debounced listener calls target.onBack, which goes through
    // onBackPressed and its save step.
    view2131623941 = finder.findRequiredView(source, R.id.btnLeft, "method 'onBack'");
    view2131623941.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind sets this.target to null. The listener is then
    // cleared so that the view no longer references the activity.
    T target = this.target;
    super.unbind();

    target.mHasAddedContainer = null;
    target.mNotAddedContainer = null;
    target.mHasAddedCardRecycler = null;
    target.mNotAddedCardRecycler = null;
    target.night_view = null;

    view2131623941.setOnClickListener(null);
    view2131623941 = null;
  }
}
