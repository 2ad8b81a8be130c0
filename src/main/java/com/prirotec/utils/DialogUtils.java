/*
 * Wraps a platform Dialog around a view supplied by the caller, with no title and a transparent
 * window, then shows and dismisses it through the instance. showCommonNotice instead builds and
 * shows a one-off alert. The wrapper keeps a single dialog for its whole life, so the same view
 * can be shown again after it is dismissed.
 */
package com.prirotec.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

/**
 * A dialog around a view of the caller's own, and the plain notice dialog.
 */
public class DialogUtils {

    private final Dialog mDialog;

    public DialogUtils(Context context, View view) {
        mDialog = new Dialog(context);
        // Removing the title has to happen before setContentView; requesting a window feature
        // after content is added throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // A touch outside the view now closes the dialog as well as Back.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            // the view draws its own background
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        // The isShowing guard makes a second call, or a call before showDialog, do nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * A notice with a positive and, unless negative is empty, a negative button. An empty title
     * shows none; the listener (may be null) hears the positive button only.
     */
    public static void showCommonNotice(Context context, String title, String message, String positive,
                                        String negative, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener);
        if (!TextUtils.isEmpty(negative)) {
            // A negative button with a null listener still closes the dialog when pressed.
            builder.setNegativeButton(negative, null);
        }
        builder.show();
    }
}
