package com.prirotec.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.entity.NewsInfo;
import com.prirotec.entity.juhe.nba.NbaMatches;
import com.prirotec.entity.juhe.nba.NbaResponse;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.RealmUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import contentserver.ContentServer;
import io.realm.Realm;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The API layer against the replacement content server, called the way the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ContentServer.start();
    }

    /** Runs the main looper until the condition holds (callbacks are posted from other threads). */
    private static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void gameListIsReadIntoRealmModelsAndSubscribedOnce() throws Exception {
        // as HotGameFragment and SecondMainFragment ask for the game list (slot 4)
        final List<Response<ResponseBody>> answer = new ArrayList<>();
        final boolean[] onMain = new boolean[1];
        ApiService.getString().getAdsString("zh", 4, "0", 0, 100).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                answer.add(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        idleUntil(() -> !answer.isEmpty());
        assertTrue(onMain[0]);

        List<AdsServiceEntity> games = RealmUtils.getAdsServiceEntityList(answer.get(0));
        assertEquals(8, games.size());
        AdsServiceEntity game = games.get(1);
        assertEquals("坦克大战", game.getTitle());
        assertEquals(3, game.getApk_filesize());
        assertEquals("http://m.api.portal.example:3001/files/3145728/tank-war.apk", game.getUrl());
        assertEquals(3, game.getApk_images().size());
        assertTrue(game.getApk_images().get(0).getVal().endsWith("shot-tank-war-1.png?w=240&h=400"));

        // GameSubscribeActivity gets it as an extra and subscribes it; a second subscription
        // updates the stored one
        Intent intent = new Intent().putExtra("entity", game);
        final AdsServiceEntity extra = intent.getParcelableExtra("entity");
        assertEquals(game, extra);
        Realm realm = Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration());
        for (int i = 0; i < 2; i++) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(extra);
                }
            });
        }
        assertEquals(1, realm.where(AdsServiceEntity.class).equalTo("url", game.getUrl()).findAll().size());
    }

    @Test
    public void bannersAndNbaScheduleArriveThroughObservablesOnTheMainThread() throws Exception {
        // HotGameFragment's banners (slot 5)
        final List<List<AdsServiceEntity>> banners = new ArrayList<>();
        ApiService.getService().getAdsService("zh", 5, "0", 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AdsServiceEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onNext(List<AdsServiceEntity> entities) {
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        banners.add(entities);
                    }
                });
        // NbaFragment's schedule
        final List<NbaResponse> nba = new ArrayList<>();
        ApiService.getJuheApi().getNbaMatched("YOUR_JUHE_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NbaResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onNext(NbaResponse nbaResponse) {
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        nba.add(nbaResponse);
                    }
                });
        idleUntil(() -> !banners.isEmpty() && !nba.isEmpty());

        assertEquals(3, banners.get(0).size());
        assertEquals("星星消消乐", banners.get(0).get(0).getTitle());

        List<NbaMatches> days = nba.get(0).getNbaResult().getList();
        assertEquals(4, days.size());
        for (NbaMatches day : days) {
            assertTrue(day.getTr().size() >= 3);
        }
        // NbaFragment keeps the days in ACache and reads them back on the next start
        MYAppplication.aCache.put("nbainfo", (Serializable) days);
        @SuppressWarnings("unchecked")
        List<NbaMatches> cached = (List<NbaMatches>) MYAppplication.aCache.getAsObject("nbainfo");
        assertEquals(days.get(2).getTitle(), cached.get(2).getTitle());
        assertEquals(days.get(2).getTr().get(0).getPlayer1(), cached.get(2).getTr().get(0).getPlayer1());
    }

    @Test
    public void newsPicturesAreLeftOutInNoPictureMode() {
        NewsInfo.MiniimgBean picture = new Gson().fromJson("{\"src\":\"http://m.api.portal.example:3001/pic.png\"}",
                NewsInfo.MiniimgBean.class);
        assertNotNull(picture.getSrc(context));
        // pictures are left out while "no pictures" is on for every network
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("no_pic_mode", true).putBoolean("SettingNoPicOnlyData", true).apply();
        assertNull(picture.getSrc(context));
    }

    @Test
    public void feedbackReachesItsCallback() throws Exception {
        final List<String> answers = new ArrayList<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            protected void onResponse(String response) {
                answers.add(response);
            }
        };
        // ContactUsActivity counts only "ok" as taken
        Api.sendFeedback(context, "12345", "很好用", null, callback);
        idleUntil(() -> answers.size() == 1);
        assertEquals("ok", answers.get(0).trim());
        Api.sendFeedback(context, "", "  ", null, callback);
        idleUntil(() -> answers.size() == 2);
        assertTrue(!"ok".equals(answers.get(1).trim()));
    }
}
