/*
 * Plain stand-in for the Umeng social share SDK (com.umeng.socialize.media): the activity that
 * Sina Weibo returns to after a share. The stand-in starts no share, so there is no answer to
 * hand on and it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
