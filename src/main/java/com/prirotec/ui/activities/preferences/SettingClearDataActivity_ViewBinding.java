/*
 * Butter Knife binding for SettingClearDataActivity. It looks up each required view, stores it in
 * the activity's fields and attaches listeners. The five checkboxes call checkChange, the five
 * rows call onClick, and the clear and back buttons call clear and quit. The raw views are kept so
 * that unbind can detach every listener and null the activity's fields.
 */
package com.prirotec.ui.activities.preferences;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity_ViewBinding;

/**
 * Holds one reference per view that gets a listener; ll_clear_data gets no listener, so it has no
 * reference.
 */
public class SettingClearDataActivity_ViewBinding<T extends SettingClearDataActivity> extends BaseScaledActivity_ViewBinding<T> {
  private View searchHistoryRef;
  private View surfHistoryRef;
  private View accountAndPasswordRef;
  private View cookieRef;
  private View cachedFileRef;
  private View clearUsageDataRef;
  private View searchHistoryLayoutRef;
  private View surfHistoryLayoutRef;
  private View accountAndPasswordLayoutRef;
  private View cookieLayoutRef;
  private View cachedFileLayoutRef;
  private View btnLeftRef;

  /**
   * A required id missing from the layout makes findRequiredView fail, and the description string
   * names the field or method it was needed for.
   */
  public SettingClearDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.searchHistory, "field 'searchHistory' and method 'checkChange'");
    target.searchHistory = finder.castView(view, R.id.searchHistory, "field 'searchHistory'", CheckBox.class);
    searchHistoryRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange();
      }
    });
    view = finder.findRequiredView(source, R.id.surfHistory, "field 'surfHistory' and method 'checkChange'");
    target.surfHistory = finder.castView(view, R.id.surfHistory, "field 'surfHistory'", CheckBox.class);
    surfHistoryRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange();
      }
    });
    view = finder.findRequiredView(source, R.id.accountAndPassword, "field 'accountAndPassword' and method 'checkChange'");
    target.accountAndPassword = finder.castView(view, R.id.accountAndPassword, "field 'accountAndPassword'", CheckBox.class);
    accountAndPasswordRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange();
      }
    });
    view = finder.findRequiredView(source, R.id.cookie, "field 'cookie' and method 'checkChange'");
    target.cookie = finder.castView(view, R.id.cookie, "field 'cookie'", CheckBox.class);
    cookieRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange();
      }
    });
    view = finder.findRequiredView(source, R.id.cachedFile, "field 'cachedFile' and method 'checkChange'");
    target.cachedFile = finder.castView(view, R.id.cachedFile, "field 'cachedFile'", CheckBox.class);
    cachedFileRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange();
      }
    });
    target.ll_clear_data = finder.findRequiredViewAsType(source, R.id.ll_clear_data, "field 'll_clear_data'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.clearUsageData, "field 'clearUsageData' and method 'clear'");
    target.clearUsageData = finder.castView(view, R.id.clearUsageData, "field 'clearUsageData'", Button.class);
    clearUsageDataRef = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // The rows are bound only for clicks and pass the clicked view, so onClick can choose a
    // checkbox by its id.
    view = finder.findRequiredView(source, R.id.searchHistoryLayout, "method 'onClick'");
    searchHistoryLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.surfHistoryLayout, "method 'onClick'");
    surfHistoryLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accountAndPasswordLayout, "method 'onClick'");
    accountAndPasswordLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cookieLayout, "method 'onClick'");
    cookieLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cachedFileLayout, "method 'onClick'");
    cachedFileLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'quit'");
    btnLeftRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  /**
   * Detaches listeners and clears references so the activity's views can be released; it must run
   * at most once, because the second call would dereference the nulled references.
   */
  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after the base class unbinds.
    T target = this.target;

    super.unbind();

    target.searchHistory = null;
    target.surfHistory = null;
    target.accountAndPassword = null;
    target.cookie = null;
    target.cachedFile = null;
    target.ll_clear_data = null;
    target.clearUsageData = null;

    ((CompoundButton) searchHistoryRef).setOnCheckedChangeListener(null);
    searchHistoryRef = null;
    ((CompoundButton) surfHistoryRef).setOnCheckedChangeListener(null);
    surfHistoryRef = null;
    ((CompoundButton) accountAndPasswordRef).setOnCheckedChangeListener(null);
    accountAndPasswordRef = null;
    ((CompoundButton) cookieRef).setOnCheckedChangeListener(null);
    cookieRef = null;
    ((CompoundButton) cachedFileRef).setOnCheckedChangeListener(null);
    cachedFileRef = null;
    clearUsageDataRef.setOnClickListener(null);
    clearUsageDataRef = null;
    searchHistoryLayoutRef.setOnClickListener(null);
    searchHistoryLayoutRef = null;
    surfHistoryLayoutRef.setOnClickListener(null);
    surfHistoryLayoutRef = null;
    accountAndPasswordLayoutRef.setOnClickListener(null);
    accountAndPasswordLayoutRef = null;
    cookieLayoutRef.setOnClickListener(null);
    cookieLayoutRef = null;
    cachedFileLayoutRef.setOnClickListener(null);
    cachedFileLayoutRef = null;
    btnLeftRef.setOnClickListener(null);
    btnLeftRef = null;
  }
}
