/*
 * Sends plain OkHttp requests through one shared client, all of them asynchronous. Ad reports are
 * fire-and-forget, and ad requests take a callback that the caller supplies. The feedback form is
 * a POST whose outcome enqueue turns into exactly one deliverResponse or deliverNetworkFail on the
 * HttpCallback, which moves it to the main thread.
 */
package com.prirotec.api;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain requests: ad reports and ads of the ad server, and the feedback form.
 */
public class Api {

    private static final String FEEDBACK_URL = "http://m.api.portal.example:3001/feedback";

    /**
     * One client for every request, so they share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Reports an ad's show or click address; the answer is not read. */
    public static void reportJg(String url) {
        // Failures are ignored, and a response is closed unread so that its connection is
        // released.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /** The ad server's answer, to a callback on OkHttp's thread. */
    public static void getJGAds(String url, Callback callback) {
        // The caller's callback receives the Response itself and is responsible for closing it.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * Posts the feedback form (contact, message, the picture as Base64 if any, the app's version);
     * the server answers "ok" when it took it.
     */
    public static void sendFeedback(Context context, String email, String message, String base64Image,
                                    HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder()
                .add("email", email)
                .add("message", message)
                .add("version", versionName(context));
        // The image field is left out of the form entirely when there is no picture.
        if (base64Image != null) {
            form.add("image", base64Image);
        }
        enqueue(new Request.Builder().url(FEEDBACK_URL).post(form.build()).build(), callback);
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name is sent as an empty string, the same as when the package
            // lookup fails.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Only a 2xx answer with a readable body reaches deliverResponse. A non-2xx status, a body
     * that fails to read, or a transport failure all end in deliverNetworkFail.
     */
    private static void enqueue(Request request, final HttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliverNetworkFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        callback.deliverResponse(response.body().string());
                    } else {
                        callback.deliverNetworkFail();
                    }
                } catch (IOException e) {
                    callback.deliverNetworkFail();
                } finally {
                    // Closed in every case, including after the body was read, so the connection
                    // is always returned.
                    response.close();
                }
            }
        });
    }
}
