/*
 * Plain stand-in for the Baidu Mobads native feed SDK (com.baidu.mobad.feeds): one native ad as
 * the news list shows it. The stand-in never delivers one (BaiduNative answers "no ad").
 */
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getBrandName();

    void recordImpression(View view);

    void handleClick(View view);
}
