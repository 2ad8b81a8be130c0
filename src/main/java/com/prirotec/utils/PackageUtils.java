/*
 * Wraps PackageManager queries and intents to check permissions, read the package name inside an
 * APK, check for and launch installed apps, and hand an APK to the system installer.
 */
package com.prirotec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Permissions and installed apps.
 */
public class PackageUtils {

    public static boolean hasPermission(Context context, String permission) {
        // False for a permission that was denied and also for one that was never requested.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The package name inside an APK file, or null when the file is not one.
     */
    public static String getPackageNameByFilePath(Context context, String path) {
        // getPackageArchiveInfo gives null for a file it cannot parse, which is passed on as null.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startAppByPackageName(Context context, String packageName) {
        // Null when the app has no launcher activity, in which case nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the APK file to the system installer.
     */
    public static void installApp(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what routes the intent to the installer.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
