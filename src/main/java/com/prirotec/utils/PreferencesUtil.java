/*
 * Gives boolean-only access to the same default SharedPreferences as Helper, so a switch set
 * through either class reads the same through both.
 */
package com.prirotec.utils;

import android.content.Context;

/**
 * Switch values of the settings screens, in the store that Helper reads and writes.
 */
public class PreferencesUtil {

    public static boolean get(Context context, String key, boolean defValue) {
        return Helper.get(context, key, defValue);
    }

    public static void set(Context context, String key, boolean value) {
        Helper.set(context, key, value);
    }
}
