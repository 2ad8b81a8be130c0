/*
 * Part of the Handmark Android-PullToRefresh stand-in: the header (or footer) that a pull reveals.
 * It shows what letting go will do, a spinner while refreshing and, once set, the last-updated
 * line. Sizes are given for a 720-pixel-wide screen and scaled with ScaleUtil.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * Shows only a spinner and two lines of text, with no image at all; the library's loading layout
 * also shows an image that turns or flips as the pull goes on.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    private static final int HEIGHT_PX = 120;
    private static final int SPINNER_PX = 48;
    private static final int TEXT_PX = 26;
    private static final int SUB_TEXT_PX = 20;

    private final boolean header;
    private final int contentSize;
    private final ProgressBar spinner;
    private final TextView label;
    private final TextView subLabel;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        this.contentSize = ScaleUtil.getScalePxValue(HEIGHT_PX);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        spinner = new ProgressBar(context);
        int spinnerSize = ScaleUtil.getScalePxValue(SPINNER_PX);
        LayoutParams spinnerParams = new LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.rightMargin = ScaleUtil.getScalePxValue(16);
        addView(spinner, spinnerParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setTextColor(Color.parseColor("#555555"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.getScalePxValue(TEXT_PX));
        texts.addView(label);
        subLabel = new TextView(context);
        subLabel.setTextColor(Color.parseColor("#888888"));
        subLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.getScalePxValue(SUB_TEXT_PX));
        subLabel.setVisibility(View.GONE);
        texts.addView(subLabel);
        addView(texts);

        setState(STATE_PULL);
    }

    /** The height this layout needs; a pull this far or farther refreshes on release. */
    public int getContentSize() {
        return contentSize;
    }

    public void setState(int state) {
        spinner.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE:
                label.setText(header ? "松开立即刷新" : "松开立即加载");
                break;
            case STATE_REFRESHING:
                label.setText(header ? "正在刷新…" : "正在加载…");
                break;
            default:
                label.setText(header ? "下拉刷新" : "上拉加载更多");
                break;
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence lastUpdated) {
        subLabel.setText(lastUpdated);
        subLabel.setVisibility(lastUpdated == null || lastUpdated.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
