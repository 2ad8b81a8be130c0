/*
 * Shows web images in ImageViews through the shared ImageLoader instance that MYAppplication
 * initialises, caching them in memory and on disk with the 16-bit RGB_565 format.
 * loadRoundCornerImage adds rounded corners whose radius is passed through
 * ScreenUtil.getScalePxValue.
 */
package com.prirotec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Loads pictures from the web into image views, cached in memory and on disk.
 */
public class ImageUtil {

    /**
     * Radius before scaling; ScreenUtil.getScalePxValue converts it before it reaches the
     * displayer.
     */
    private static final int ROUND_CORNER_RADIUS = 20;

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options().build());
    }

    public static void loadRoundCornerImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options()
                .displayer(new RoundedBitmapDisplayer(ScreenUtil.getScalePxValue(ROUND_CORNER_RADIUS)))
                .build());
    }

    private static DisplayImageOptions.Builder options() {
        // A fresh builder on each call, so the round-corner displayer added by one call never
        // carries over to plain loads; RGB_565 takes two bytes per pixel but has no transparency.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
