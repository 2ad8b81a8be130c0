/*
 * Converts lengths of the 720-wide design into pixels of this screen, scales whole view trees the
 * same way, and reads the screen's size. From KitKat on, initSystemBar lets the window draw under
 * the status bar, and initTopPadding then pushes a top bar's content below it. Below KitKat both
 * do nothing, so a bar keeps its layout size there.
 */
package com.prirotec.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.handmark.pulltorefresh.library.internal.ScaleUtil;

/**
 * Screen sizes and the scaling of the 720-wide design. The scale itself is ScaleUtil's, set up
 * when the application starts.
 */
public class ScreenUtil {

    /**
     * A length of the 720-wide design in pixels of this screen.
     */
    public static int getScalePxValue(int pxValue) {
        // The sign is removed before scaling and restored afterwards, so -20 scales to exactly
        // minus what 20 scales to.
        if (pxValue < 0) {
            return -ScaleUtil.getScalePxValue(-pxValue);
        }
        return ScaleUtil.getScalePxValue(pxValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Scales view and everything in it from the design to this screen.
     */
    public static void initScale(View view) {
        Helper.scaleViewAndChildren(view, ScaleUtil.sScale, 0);
    }

    /**
     * Lets the window draw under a translucent status bar; the title bars then make room for it
     * through initTopPadding.
     */
    public static void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Moves the content of a top bar below the status bar, growing a fixed-height bar by as much.
     */
    public static void initTopPadding(Context context, View view) {
        // A null view is skipped. Below KitKat the status bar is not translucent, so nothing sits
        // under it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only a fixed pixel height is grown; MATCH_PARENT and WRAP_CONTENT are negative. A
        // wrap_content bar grows by itself from the added padding. With a 50 px status bar, a 96
        // px bar becomes 146 px, so its content keeps 96 px below the status bar.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        // Each call adds the height again, so a view should go through here only once.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name. If it is missing, the id is 0 and the
        // height 0, which leaves the view as it was.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
