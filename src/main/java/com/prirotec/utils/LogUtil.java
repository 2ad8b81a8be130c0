/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null",
 * where Log itself would throw a NullPointerException.
 */
package com.prirotec.utils;

import android.util.Log;

/**
 * Log output of the app.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
