/*
 * Connects a MainFragment to its views: the constructor looks up eighteen views in source through
 * finder and writes each one into a field of target, and unbind writes null into the same eighteen
 * fields. Each lookup is required and passes the field name as its description, which ButterKnife
 * puts into the error it raises when the id is missing. The binding keeps target until unbind, and
 * a second unbind throws because target is null by then.
 */
package com.prirotec.ui.fragment;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.slidinguppanel.SlidingUpPanelLayout;
import com.prirotec.view.CustomWaveView;
import com.prirotec.view.PagerSlidingTabStrip;
import com.prirotec.view.SmartSlideViewPager;

/**
 * Typed on T, so one binding serves MainFragment or any subclass of it.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as the already-cleared marker.
   */
  protected T target;

  /**
   * source is the object the views are searched in; MainFragment_ViewBinder passes it in together
   * with finder.
   */
  public MainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refresh_tv = finder.findRequiredViewAsType(source, R.id.refresh_tv, "field 'refresh_tv'", TextView.class);
    target.ll_list_head = finder.findRequiredView(source, R.id.ll_list_head, "field 'll_list_head'");
    target.ll_panl = finder.findRequiredViewAsType(source, R.id.ll_panl, "field 'll_panl'", LinearLayout.class);
    target.BarLayout_Search = finder.findRequiredView(source, R.id.BarLayout_Search, "field 'BarLayout_Search'");
    target.mBarlayoutEt = finder.findRequiredView(source, R.id.BarLayout_Search_Et, "field 'mBarlayoutEt'");
    target.mMainNewsPager = finder.findRequiredViewAsType(source, R.id.MainNewsPager, "field 'mMainNewsPager'", SmartSlideViewPager.class);
    target.mNewsPagerTab = finder.findRequiredViewAsType(source, R.id.NewsPagerTab, "field 'mNewsPagerTab'", PagerSlidingTabStrip.class);
    target.mNewsSlidingUpPanel = finder.findRequiredViewAsType(source, R.id.NewsSlidingUpPanel, "field 'mNewsSlidingUpPanel'", SlidingUpPanelLayout.class);
    target.mBarLayout = finder.findRequiredViewAsType(source, R.id.BarLayout, "field 'mBarLayout'", RelativeLayout.class);
    target.GoBtn = finder.findRequiredViewAsType(source, R.id.GoBtn, "field 'GoBtn'", ImageButton.class);
    // Several fields take ids with other names: mMainContent is rl_head, mBarlayoutEt is
    // BarLayout_Search_Et, middle_line is middleline and mNewsTopSearchIcon is iv_search.
    target.mMainContent = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'mMainContent'", RelativeLayout.class);
    target.middle_line = finder.findRequiredView(source, R.id.middleline, "field 'middle_line'");
    target.mNewsTopSearchIcon = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'mNewsTopSearchIcon'", ImageView.class);
    target.et_url_text = finder.findRequiredViewAsType(source, R.id.et_url_text, "field 'et_url_text'", TextView.class);
    target.waveView = finder.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", CustomWaveView.class);
    target.anim_area = finder.findRequiredViewAsType(source, R.id.anim_area, "field 'anim_area'", RelativeLayout.class);
    target.rl_bg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", ImageView.class);
    target.rl_fragment_main = finder.findRequiredViewAsType(source, R.id.rl_fragment_main, "field 'rl_fragment_main'", RelativeLayout.class);
  }

  /**
   * Must clear the same fields the constructor sets, so a field added there also needs a line
   * here.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_tv = null;
    target.ll_list_head = null;
    target.ll_panl = null;
    target.BarLayout_Search = null;
    target.mBarlayoutEt = null;
    target.mMainNewsPager = null;
    target.mNewsPagerTab = null;
    target.mNewsSlidingUpPanel = null;
    target.mBarLayout = null;
    target.GoBtn = null;
    target.mMainContent = null;
    target.middle_line = null;
    target.mNewsTopSearchIcon = null;
    target.et_url_text = null;
    target.waveView = null;
    target.anim_area = null;
    target.rl_bg = null;
    target.rl_fragment_main = null;

    this.target = null;
  }
}
