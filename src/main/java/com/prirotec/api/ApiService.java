/*
 * Builds one Retrofit service per host on first use and caches it. Both services run on a shared
 * OkHttp client with Gson conversion and RxJava Observables. The getters are synchronized so that
 * concurrent first calls create only one instance. The ads service parses with the Gson from
 * RealmUtils, and the Juhe service with a default Gson.
 */
package com.prirotec.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.prirotec.utils.RealmUtils;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services: the portal's ads service and Juhe's NBA schedule.
 */
public class ApiService {

    private static final String ADS_BASE_URL = "http://m.api.portal.example:3001/";
    private static final String JUHE_BASE_URL = "http://op.juhe.cn/";

    /**
     * Shared by both services, so their requests use the same connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static AdsServiceApi adsServiceApi;
    private static JuheApi juheApi;

    /** The ads service for callers that read the answer themselves (getAdsString). */
    public static AdsServiceApi getString() {
        // Returns the very same instance as getService.
        return getService();
    }

    public static synchronized AdsServiceApi getService() {
        if (adsServiceApi == null) {
            adsServiceApi = retrofit(ADS_BASE_URL, RealmUtils.getGson()).create(AdsServiceApi.class);
        }
        return adsServiceApi;
    }

    public static synchronized JuheApi getJuheApi() {
        if (juheApi == null) {
            juheApi = retrofit(JUHE_BASE_URL, new Gson()).create(JuheApi.class);
        }
        return juheApi;
    }

    /**
     * Call callbacks run on the main thread, since the callers update views in them.
     */
    private static Retrofit retrofit(String baseUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Each callback is posted to the main looper's queue, so it runs after
                        // whatever the main thread is currently doing.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
