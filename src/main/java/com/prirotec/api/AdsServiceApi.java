/*
 * Declares the two Retrofit calls to the ads endpoint. Both send the same five query parameters:
 * one returns the raw body, and the other returns the body converted into a list of
 * AdsServiceEntity.
 */
package com.prirotec.api;

import com.prirotec.entity.AdsServiceEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The portal's ads service: ads?lang=&slot=&channel=&offset=&count= answers a JSON array of
 * entries. Slots: 3 hot search words, 4 game list, 5 game banners, 6 daily recommendations, 9 the
 * skin page's ad.
 */
public interface AdsServiceApi {

    /** The answer as it came, for the callers that read it themselves (RealmUtils). */
    @GET("ads")
    Call<ResponseBody> getAdsString(@Query("lang") String lang, @Query("slot") int slot,
                                    @Query("channel") String channel, @Query("offset") int offset,
                                    @Query("count") int count);

    /**
     * Converted with the Gson converter set up in ApiService; the Observable delivers the parsed
     * list once, or an error when the request or the parsing fails.
     */
    @GET("ads")
    Observable<List<AdsServiceEntity>> getAdsService(@Query("lang") String lang, @Query("slot") int slot,
                                                     @Query("channel") String channel, @Query("offset") int offset,
                                                     @Query("count") int count);
}
