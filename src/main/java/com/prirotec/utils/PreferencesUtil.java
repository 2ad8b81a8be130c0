package com.prirotec.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Switch values of the settings screens, in the default SharedPreferences that they write.
 */
public class PreferencesUtil {

    public static boolean get(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void set(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
