/*
 * Plain stand-in for the Baidu Mobads native feed SDK (com.baidu.mobad.feeds), a vendor SDK that
 * Maven Central does not serve. Ads are not rebuilt: every request is answered "no ad" through
 * onNativeFail, on the main thread after makeRequest returns, as a network answer would come.
 */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNative {

    private final BaiduNativeNetworkListener listener;

    /**
     * Drops context and placeId: no request is made, whereas the SDK asks for ads for that place.
     */
    public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest(RequestParameters requestParameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
