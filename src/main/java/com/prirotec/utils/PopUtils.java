/*
 * Wraps a PopupWindow that spans the screen width, takes focus and closes on a touch outside it or
 * on Back. Callers may set an animation and a dismiss listener, then show the popup anchored to an
 * activity's decor view. The listener field is read only when the window closes, so it can be set
 * or replaced at any point before that.
 */
package com.prirotec.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window around a view of the caller's own, screen-wide; a touch outside it or Back closes it.
 */
public class PopUtils {

    public interface OnDismissListener {
        void dismissListener();
    }

    private final PopupWindow mPopupWindow;
    private OnDismissListener mDismissListener;

    /**
     * Fills the screen.
     */
    public PopUtils(View contentView) {
        this(contentView, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Screen-wide, height as given (a size or a LayoutParams constant).
     */
    public PopUtils(View contentView, int height) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Focus lets the popup receive key events, so Back closes it instead of reaching the
        // activity.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background is what lets older platform releases close the window on an
        // outside touch or on Back; transparent keeps the content's own look.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.dismissListener();
                }
            }
        });
    }

    public void setAnimationStyle(int style) {
        mPopupWindow.setAnimationStyle(style);
    }

    public void setPopDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void showCustomPop(Activity activity, int gravity, int x, int y) {
        // The decor view only supplies the window token; gravity, x and y place the popup within
        // that window.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
    }

    /**
     * Shows it over the window of context, which must be an activity.
     */
    public void showPop(Context context, int gravity, int x, int y) {
        // Any other context, such as the application, makes this call do nothing.
        if (context instanceof Activity) {
            showCustomPop((Activity) context, gravity, x, y);
        }
    }

    public void dismissPop() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
