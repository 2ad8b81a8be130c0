package com.prirotec.utils;

import android.content.Context;

import java.io.Serializable;

/**
 * Keeps records of the app (such as the started downloads, by their URL) in the file cache, so
 * they outlive the screen that made them.
 */
public class AppCacheUtils {

    private static AppCacheUtils instance;

    private final ACache mCache;

    private AppCacheUtils(Context context) {
        mCache = ACache.get(context);
    }

    public static synchronized AppCacheUtils getInstance(Context context) {
        if (instance == null || instance.mCache != ACache.get(context)) {
            instance = new AppCacheUtils(context);
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        mCache.put(key, value);
    }
}
