/*
 * Stand-in for lzy okhttputils 1.x (com.lzy.okhttputils.request): a GET of one URL.
 */
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest() {
        return new Request.Builder().url(url).get().build();
    }
}
