/*
 * Builds the Realm configurations of four game-center files, each a separate named database, and
 * parses the ads service's JSON array answers into AdsServiceEntity lists. Parsing uses a Gson
 * with a custom adapter so that the string array "apk_images" can be held in a RealmList as
 * RealmString objects. The configurations take MYAppplication's instance as their context, so they
 * need its onCreate to have run.
 */
package com.prirotec.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.entity.RealmString;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.realm.RealmConfiguration;
import io.realm.RealmList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The game center's Realm files, and reading the portal's ads service answers into Realm models.
 */
public class RealmUtils {

    /**
     * The full generic type, captured once through an anonymous TypeToken, makes Gson build
     * AdsServiceEntity objects instead of maps.
     */
    private static final Type ENTITY_LIST = new TypeToken<List<AdsServiceEntity>>() {
    }.getType();

    /** The games the user subscribed to (card page, game center). */
    public static RealmConfiguration getSubscribedGamesConfiguration() {
        return configuration("subscribed_games.realm");
    }

    /** The last game list shown in the card page's game center row. */
    public static RealmConfiguration getCachedRecommendedGamesConfigurations() {
        return configuration("cached_recommended_games.realm");
    }

    /** The last game list of the game center (ads slot 4). */
    public static RealmConfiguration getCachedGamesConfiguration() {
        return configuration("cached_games.realm");
    }

    /** The last banners of the game center (ads slot 5). */
    public static RealmConfiguration getCachedGameBannerConfiguration() {
        return configuration("cached_game_banner.realm");
    }

    private static RealmConfiguration configuration(String name) {
        // The same name opens the same file each time; every other setting stays at Realm's
        // defaults.
        return new RealmConfiguration.Builder(MYAppplication.getInstance()).name(name).build();
    }

    /**
     * The entries of an ads service answer (a JSON array), or null when the request failed or the
     * answer cannot be read.
     */
    public static List<AdsServiceEntity> getAdsServiceEntityList(Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // An HTTP error or a missing body gives null rather than an empty list, so callers can
        // tell a failure from an answer with no entries.
        if (!response.isSuccessful() || body == null) {
            return null;
        }
        try {
            // string() reads the whole body into memory; an empty or JSON null answer also makes
            // fromJson return null.
            return getGson().fromJson(body.string(), ENTITY_LIST);
        } catch (IOException | JsonParseException e) {
            LogUtil.e("RealmUtils", "ads service answer: " + e);
            return null;
        } finally {
            // Closing in finally releases the body whether parsing worked or not.
            body.close();
        }
    }

    /**
     * Gson for the ads service: "apk_images", a JSON array of picture addresses, becomes a
     * RealmList of RealmString.
     */
    public static Gson getGson() {
        // A new Gson on each call; the adapter is registered for the exact RealmList<RealmString>
        // type, so fields of other types are parsed as usual.
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
                }.getType(), new RealmStringListAdapter())
                .create();
    }

    private static class RealmStringListAdapter extends TypeAdapter<RealmList<RealmString>> {

        @Override
        public void write(JsonWriter out, RealmList<RealmString> list) throws IOException {
            // A null list is written as JSON null, which read turns back into null.
            if (list == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (RealmString s : list) {
                out.value(s.getVal());
            }
            out.endArray();
        }

        @Override
        public RealmList<RealmString> read(JsonReader in) throws IOException {
            // A JSON null has to be consumed with nextNull so that the reader moves past it; the
            // field is then left null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            RealmList<RealmString> list = new RealmList<>();
            in.beginArray();
            while (in.hasNext()) {
                // nextString also accepts numbers, so [1, "a"] becomes the strings "1" and "a".
                list.add(new RealmString(in.nextString()));
            }
            in.endArray();
            return list;
        }
    }
}
