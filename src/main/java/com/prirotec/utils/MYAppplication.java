/*
 * Runs once per process before any screen. It records itself as the static instance and sets up
 * the file cache, the image loader, the HTTP library and the screen scale. Other code reaches
 * these through static state, so they are ready only after onCreate has run.
 */
package com.prirotec.utils;

import android.app.Application;

import com.handmark.pulltorefresh.library.internal.ScaleUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up what the screens take for granted before any of them starts.
 */
public class MYAppplication extends Application {

    private static MYAppplication instance;

    /** The app's file cache; a screen may set it again. */
    public static ACache aCache;

    public static MYAppplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run; RealmUtils' configurations take their
        // context from it.
        instance = this;
        aCache = ACache.get(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // the download manager reads its context from here
        OkHttpUtils.init(this);
        // one scale for the whole app: ScreenUtil, Helper and the pull-to-refresh headers read it
        ScaleUtil.initScaleValue(this);
    }
}
