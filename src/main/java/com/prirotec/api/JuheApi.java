/*
 * Declares one Retrofit call that fetches the NBA schedule with the given key and converts the
 * answer into an NbaResponse.
 */
package com.prirotec.api;

import com.prirotec.entity.juhe.nba.NbaResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Juhe's NBA schedule: onebox/basketball/nba?key=.
 */
public interface JuheApi {

    @GET("onebox/basketball/nba")
    Observable<NbaResponse> getNbaMatched(@Query("key") String key);
}
