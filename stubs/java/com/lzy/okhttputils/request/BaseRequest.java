/*
 * Stand-in for lzy okhttputils 1.x (com.lzy.okhttputils.request): a request that is built but not
 * yet sent; the download manager sends it when a task starts.
 */
package com.lzy.okhttputils.request;

import okhttp3.Request;

public abstract class BaseRequest {

    protected final String url;

    protected BaseRequest(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request to send. */
    public abstract Request generateRequest();
}
