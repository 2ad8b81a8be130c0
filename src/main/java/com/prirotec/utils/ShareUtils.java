/*
 * Wraps the app link, a joke or an image address in a plain-text ACTION_SEND intent and opens the
 * system chooser over it. The SHARE_MEDIA value only names the chooser's title; the user still
 * picks the receiving app.
 */
package com.prirotec.utils;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the app, a joke or a picture: the text goes to the system's share sheet, where the user
 * picks the app of the chosen place.
 */
public class ShareUtils {

    // the app's page, also encoded in the share menu's QR code
    private static final String APP_LINK = "http://m.sharelink.example";

    private final Context mContext;

    public ShareUtils(Context context) {
        mContext = context;
    }

    public void shareUs(SHARE_MEDIA media) {
        share(media, "推荐一个好用的浏览器：" + APP_LINK);
    }

    public void shareJoke(SHARE_MEDIA media, String joke) {
        share(media, joke);
    }

    public void shareWebImage(SHARE_MEDIA media, String imageUrl) {
        share(media, imageUrl);
    }

    /**
     * The stored context may be an application context rather than an activity. Starting an
     * activity from such a context needs FLAG_ACTIVITY_NEW_TASK, so the chooser always carries it.
     */
    private void share(SHARE_MEDIA media, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, "分享到" + media.name());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooser);
    }
}
