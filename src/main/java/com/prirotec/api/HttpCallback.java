/*
 * Receives the outcome of one Api request on OkHttp's thread and replays it on the main thread.
 * Subclasses must implement onResponse and may override onNetworkFail, whose default only logs.
 */
package com.prirotec.api;

import android.os.Handler;
import android.os.Looper;

import com.prirotec.utils.LogUtil;

/**
 * The answer of one Api request, delivered on the main thread, so that it may touch views:
 * onResponse with the body of a successful answer, onNetworkFail when there is none.
 */
public abstract class HttpCallback {

    protected abstract void onResponse(String response);

    protected void onNetworkFail() {
        LogUtil.e("HttpCallback", "network fail");
    }

    /**
     * Package-private, so only code in this package delivers; it returns at once, and onResponse
     * runs later on the main thread.
     */
    void deliverResponse(final String response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResponse(response);
            }
        });
    }

    void deliverNetworkFail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onNetworkFail();
            }
        });
    }
}
