/*
 * Gathers static helpers that the screens share: typed get and set wrappers over the default
 * SharedPreferences, the manifest channel lookup, scaling of layouts designed for a 720-pixel
 * width, the skin colour, shortcut creation and date formatting. Scaling depends on ScaleUtil
 * having been set up by the application at start. getSkinColor reads the SKIN_TYPE value that the
 * set methods write. The class keeps no state of its own; everything shared lives in the
 * preferences or in ScaleUtil.
 */
package com.prirotec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ScaleUtil;
import com.prirotec.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: the settings store, scaling, skins and small conversions.
 */
public class Helper {

    /**
     * Title bar colour of each skin, in the order of ChangeSkinActivity's list: normal, red, green,
     * gray, orange, blue, black, skin_0 .. skin_5.
     */
    private static final int[] SKIN_COLORS = {
            0xFFF5F5F5, 0xFFE53935, 0xFF43A047, 0xFF757575, 0xFFFB8C00, 0xFF1E88E5, 0xFF212121,
            0xFF00897B, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41, 0xFF3949AB, 0xFFC0CA33};

    /** Channel reported when the manifest names none. */
    private static final String DEFAULT_CHANNEL = "0";

    /**
     * The settings screens write the default SharedPreferences, so every read and write here uses
     * that same store.
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Each overload uses the matching typed getter; reading a key that was stored under another
     * type throws ClassCastException.
     */
    public static boolean get(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int get(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a get right after a
     * set already sees the new value.
     */
    public static void set(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void set(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void set(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The distribution channel: the manifest meta-data UMENG_CHANNEL, or "0".
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value is read untyped and turned into text, so a channel that the manifest holds
            // as a number still comes back as its digits.
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            // no meta-data: the default channel
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * Screen width relative to the 720-pixel design width, as set up by ScaleUtil at start.
     */
    public static float getRealScale(Context context) {
        return ScaleUtil.sScale;
    }

    /**
     * Scales the fixed sizes, margins, paddings and text sizes of root and all its children, which
     * the layouts give in pixels of the 720-wide design. canary is the depth of root in the walk.
     */
    public static void scaleViewAndChildren(View root, float scale, int canary) {
        if (root == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        if (layoutParams != null) {
            // Only positive sizes are pixel values; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
            // negative and left as they are.
            if (layoutParams.width > 0) {
                // Adding 0.5 before the cast rounds to the nearest pixel: at scale 1.5, a width of
                // 101 gives 151.5 + 0.5, which is 152.
                layoutParams.width = (int) (layoutParams.width * scale + 0.5f);
            }
            if (layoutParams.height > 0) {
                layoutParams.height = (int) (layoutParams.height * scale + 0.5f);
            }
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
                // Margins and paddings are truncated, not rounded: a 15-pixel margin at scale 0.5
                // becomes 7.
                margins.leftMargin = (int) (margins.leftMargin * scale);
                margins.topMargin = (int) (margins.topMargin * scale);
                margins.rightMargin = (int) (margins.rightMargin * scale);
                margins.bottomMargin = (int) (margins.bottomMargin * scale);
            }
            root.setLayoutParams(layoutParams);
        }
        root.setPadding((int) (root.getPaddingLeft() * scale), (int) (root.getPaddingTop() * scale),
                (int) (root.getPaddingRight() * scale), (int) (root.getPaddingBottom() * scale));
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            // getTextSize is already in pixels, so scaling the same view twice compounds: 20 px at
            // scale 1.5 becomes 30 and then 45.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Descends depth first into every child; canary only rises by one per level and
                // changes no size.
                scaleViewAndChildren(group.getChildAt(i), scale, canary + 1);
            }
        }
    }

    /**
     * Title bar colour of the chosen skin (Constants.SKIN_TYPE). The own picture (-1) keeps the light
     * bar of the normal skin, which its dark title text expects.
     */
    public static int getSkinColor(Context context) {
        int skinType = get(context, Constants.SKIN_TYPE, 0);
        // Any stored value outside 0..12, including -1 for the user's own picture, falls back to
        // entry 0 of the 13 colours.
        if (skinType < 0 || skinType >= SKIN_COLORS.length) {
            return SKIN_COLORS[0];
        }
        return SKIN_COLORS[skinType];
    }

    /**
     * A length of the 720-wide design in pixels of this screen.
     */
    public static int getdpbypx(int px, Context context) {
        // At scale 1.5 a design length of 31 gives 46.5 + 0.5, which is 47 pixels.
        return (int) (px * getRealScale(context) + 0.5f);
    }

    public static boolean isWIFI(Context context) {
        return NetworkUtil.isWiFiActive(context);
    }

    /**
     * The stack trace of e, for the logs.
     */
    public static String getException(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Asks the launcher for a home screen shortcut that opens url in the browser.
     */
    public static void addShortcut(Context context, String name, String url, Bitmap icon) {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the class means that tapping the shortcut starts this package's MainActivity
        // with the url as its data.
        open.setClassName(context, context.getPackageName() + ".ui.activities.MainActivity");
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open);
        shortcut.putExtra("duplicate", false);
        if (icon != null) {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        } else {
            // Without a bitmap, the launcher loads the link_default drawable of this app itself.
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(context, R.drawable.link_default));
        }
        // This is a broadcast, so the caller learns nothing about whether a launcher added the
        // shortcut.
        context.sendBroadcast(shortcut);
    }

    /**
     * The current time as yyyyMMddHHmmss, usable as a file name.
     */
    public static String getCurrentTime() {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Rewrites a time from one pattern into another; a value that does not parse is returned as it is.
     */
    public static String formatTime(String value, String inPattern, String outPattern) {
        if (value == null) {
            // A null value gives empty text, never null.
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(value);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (Exception e) {
            // Both a value that fails to parse and a bad pattern land here; for example,
            // formatTime("abc", "yyyyMMdd", "MM-dd") returns "abc".
            return value;
        }
    }
}
