/*
 * Plain stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), a vendor SDK that Maven
 * Central does not serve. Updates are not rebuilt: a check always finds no update, so no dialog
 * is shown and no package is downloaded or installed.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAutoUpdateSDK {

    /** Checks for an update: there is none, so only the callback hears that the check is over. */
    public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckComplete();
            }
        });
    }

    /** Installs a downloaded update; as none is ever offered, there is nothing to install. */
    public static void cpUpdateInstall(Context context, String apkPath) {
    }
}
