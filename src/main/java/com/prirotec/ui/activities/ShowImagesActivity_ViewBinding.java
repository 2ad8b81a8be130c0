/*
 * Fills a ShowImagesActivity's view fields from its layout and clears them again. The constructor
 * does every lookup at once against source, so all twelve views must exist when it runs. unbind
 * then nulls the same fields and drops the target, so each binding can be used only once. The
 * target's fields are written directly, so they must be visible to this package.
 */
package com.prirotec.ui.activities;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

/**
 * T lets a subclass of ShowImagesActivity reuse these bindings; target is kept only so unbind can
 * reach the fields.
 */
public class ShowImagesActivity_ViewBinding<T extends ShowImagesActivity> implements Unbinder {
  protected T target;

  public ShowImagesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup takes the id, a description used in the error if the view is absent or of
    // another type, and the class to cast to; a missing view fails here, before the later fields
    // are set.
    target.mIvShowImageBack = finder.findRequiredViewAsType(source, R.id.iv_show_image_back, "field 'mIvShowImageBack'", ImageView.class);
    target.mTvShowImageNum = finder.findRequiredViewAsType(source, R.id.tv_show_image_num, "field 'mTvShowImageNum'", TextView.class);
    target.mVpShowImages = finder.findRequiredViewAsType(source, R.id.vp_show_images, "field 'mVpShowImages'", ViewPager.class);
    target.mLlSuolvetu = finder.findRequiredViewAsType(source, R.id.ll_suolvetu, "field 'mLlSuolvetu'", LinearLayout.class);
    target.mShllBottom = finder.findRequiredViewAsType(source, R.id.shll_bottom, "field 'mShllBottom'", HorizontalScrollView.class);
    target.mTvWebSaveSingle = finder.findRequiredViewAsType(source, R.id.tv_web_save_single, "field 'mTvWebSaveSingle'", TextView.class);
    target.mTvWebSaveMore = finder.findRequiredViewAsType(source, R.id.tv_web_save_more, "field 'mTvWebSaveMore'", TextView.class);
    target.mTvWebShare = finder.findRequiredViewAsType(source, R.id.tv_web_share, "field 'mTvWebShare'", TextView.class);
    target.mLlShowImages = finder.findRequiredViewAsType(source, R.id.ll_show_images, "field 'mLlShowImages'", LinearLayout.class);
    target.mFlWebviewTitle = finder.findRequiredViewAsType(source, R.id.fl_webview_title, "field 'mFlWebviewTitle'", FrameLayout.class);
    target.mFlWebviewBottom = finder.findRequiredViewAsType(source, R.id.fl_webview_bottom, "field 'mFlWebviewBottom'", FrameLayout.class);
    target.toastArea = finder.findRequiredViewAsType(source, R.id.toastArea, "field 'toastArea'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvShowImageBack = null;
    target.mTvShowImageNum = null;
    target.mVpShowImages = null;
    target.mLlSuolvetu = null;
    target.mShllBottom = null;
    target.mTvWebSaveSingle = null;
    target.mTvWebSaveMore = null;
    target.mTvWebShare = null;
    target.mLlShowImages = null;
    target.mFlWebviewTitle = null;
    target.mFlWebviewBottom = null;
    target.toastArea = null;

    // Dropping the reference last lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
