/*
 * Plain stand-in for Baidu Mobile Statistics (com.baidu.mobstat), a vendor analytics SDK.
 * Analytics are not rebuilt: page and event reports are dropped.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
