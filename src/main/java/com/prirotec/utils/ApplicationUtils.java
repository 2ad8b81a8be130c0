package com.prirotec.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Checks of the device that the app needs before some actions.
 */
public class ApplicationUtils {

    /**
     * Whether the external storage (the SD card), where downloads go, is mounted and writable.
     * With showMessage the user is told when it is not.
     */
    public static boolean checkCardState(Context context, boolean showMessage) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        if (showMessage) {
            if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                ToastUtil.showToast(context, "SD卡只读，无法下载");
            } else {
                ToastUtil.showToast(context, "SD卡不可用，无法下载");
            }
        }
        return false;
    }
}
