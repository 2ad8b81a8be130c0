/*
 * Plain stand-in for the Umeng social share SDK (com.umeng.socialize), a vendor SDK that Maven
 * Central does not serve. Sharing to other apps is not rebuilt: no share is ever under way, so
 * results handed back to it are ignored.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Empty here, whereas Umeng's SDK passes the result on to the platform handling the share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
