/*
 * Exercises GameCenterActivity and the hot and subscribed pages of its ViewPager against the
 * content server. It covers the hot list and banner with their Realm caches and the detail popup,
 * and a download gated on Wi-Fi with pause, resume and install. It also covers the subscribed
 * page's refresh and the return from GameActivity that may offer GameSubscribeActivity. Every test
 * starts the activity through start, which waits for the hot list. Rows are found by their shown
 * titles through row, subscriptions are written straight into the subscribed-games Realm by
 * subscribe, and download tasks are cleared before each test.
 */
package com.prirotec.ui.activities.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.prirotec.R;
import com.prirotec.api.ApiService;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.ui.activities.BrowserTestBase;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.RealmUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game center as the secondary home page's cards open it (GameCenterActivity.getStartIntent),
 * against the replacement content server.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameCenterTest extends BrowserTestBase {

    @Before
    public void forgetDownloads() {
        // the download manager lives as long as the process: forget the tasks of earlier tests
        for (DownloadInfo info : DownloadManager.getInstance().getAllTask()) {
            DownloadManager.getInstance().removeTask(info.getTaskKey());
        }
    }

    @Test
    public void hotGamesShowTheServersListAndBannerCacheThemAndARowShowsItsDetails() throws Exception {
        GameCenterActivity center = start(GameCenterActivity.Game.HOT);
        RecyclerView list = hotList(center);

        // The banner title is that of the first banner, and the pager holds three banner pages.
        assertEquals("星星消消乐", ((TextView) center.findViewById(R.id.tv_hot_game_banner_title)).getText().toString());
        assertEquals(3, ((ViewPager) center.findViewById(R.id.vp_hot_game_banner)).getAdapter().getCount());
        // A row's info line joins size and version as 3MB 版本 2.0.3.
        assertEquals("3MB 版本 2.0.3", text(row(list, R.id.tv_hot_game_title, "坦克大战"), R.id.tv_hot_game_info));
        // The list is also cached, with 8 games in one Realm and 3 banners in the other. The hot
        // adapter reports 9 items because position 0 is a header: 8 games plus 1.
        assertEquals(8, Realm.getInstance(RealmUtils.getCachedGamesConfiguration()).where(AdsServiceEntity.class).findAll().size());
        assertEquals(3, Realm.getInstance(RealmUtils.getCachedGameBannerConfiguration()).where(AdsServiceEntity.class).findAll().size());

        row(list, R.id.tv_hot_game_title, "坦克大战").performClick();
        // Tapping a row shows the detail popup once the posted work runs.
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View detail = popup.getContentView();
        assertEquals("坦克大战", text(detail, R.id.tv_detail_game_title));
        assertEquals("大小：3MB", text(detail, R.id.tv_detail_game_size));
        assertEquals("版本：2.0.3", text(detail, R.id.tv_detail_game_version));
        // Three children are expected in the picture strip of this game's detail.
        assertEquals(3, ((android.view.ViewGroup) detail.findViewById(R.id.ll_detail_game_showpic)).getChildCount());
        detail.findViewById(R.id.iv_detail_game_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void aGameDownloadsOnlyOverWifiWhenSoSetPausesResumesAndThenInstalls() throws Exception {
        // Marks external storage as mounted and turns on the Wi-Fi-only preference before the
        // activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ONLY_WIFI_DOWNLOAD", true).commit();
        GameCenterActivity center = start(GameCenterActivity.Game.HOT);
        View row = row(hotList(center), R.id.tv_hot_game_title, "坦克大战");
        TextView button = (TextView) row.findViewById(R.id.fl_progress);
        // The download is keyed by the game's URL, looked up through the row's adapter position.
        String url = hotGame(center, "坦克大战").getUrl();

        // on the mobile network nothing is downloaded
        button.performClick();
        idle();
        assertEquals("当前设置为wifi下载", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadManager.getInstance().getDownloadInfo(url));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports Wi-Fi as the connected active network, so the same tap now creates a
        // DownloadInfo for the URL.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        button.performClick();
        final DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(url);
        // the user taps again while the first bytes come in; the download writes each part and
        // ends holding the lock of its DownloadInfo, so with it held it cannot end before the tap
        boolean tapped = false;
        // Polls for at most 10 seconds. The assertion inside fails the test if the download has
        // already finished or failed, since a pause tap would then come too late.
        for (long end = System.currentTimeMillis() + 10000; !tapped; ) {
            assertTrue("no bytes in time", System.currentTimeMillis() < end);
            synchronized (info) {
                assertTrue(info.getState() != DownloadManager.FINISH && info.getState() != DownloadManager.ERROR);
                if (info.getState() == DownloadManager.DOWNLOADING && info.getDownloadLength() > 0) {
                    button.performClick();
                    tapped = true;
                }
            }
        }
        // After the second tap the task reaches PAUSE and the button offers 继续. The file on disk
        // holds less than the full 3145728 bytes.
        waitFor(() -> info.getState() == DownloadManager.PAUSE);
        assertEquals("继续", button.getText().toString());
        assertTrue(new File(info.getTargetPath()).length() < 3 * 1024 * 1024);

        // Resuming runs the task to FINISH with exactly 3 * 1024 * 1024 = 3145728 bytes, and the
        // button turns to 安装.
        button.performClick();
        waitFor(() -> info.getState() == DownloadManager.FINISH);
        assertEquals("安装", button.getText().toString());
        assertEquals(3 * 1024 * 1024, new File(info.getTargetPath()).length());

        // Tapping 安装 starts a VIEW intent on the downloaded file with the APK MIME type, the form
        // Android's package installer opens.
        button.performClick();
        Intent install = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(info.getTargetPath(), install.getData().getPath());
    }

    @Test
    public void mySubscribedGamesPageShowsTheSubscribedGamesAndRefreshesWhenSwitchedTo() throws Exception {
        // Subscribes the first server game directly in Realm before the activity starts, so the
        // subscribed page has one row.
        List<AdsServiceEntity> games = serverGames();
        subscribe(games.get(0));
        GameCenterActivity center = start(GameCenterActivity.Game.SUBSCRIBED);
        ViewPager pager = (ViewPager) center.findViewById(R.id.gamePager);
        // Starting with SUBSCRIBED opens the pager on page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, subscribedList(center).getChildCount());
        assertEquals("星星消消乐", text(subscribedList(center).getChildAt(0), R.id.gameName));

        // The fourth game is subscribed behind the activity's back. Leaving the tab and selecting
        // it again is expected to reload the page with both games.
        subscribe(games.get(3));
        TabLayout tabs = (TabLayout) center.findViewById(R.id.gameTabs);
        tabs.getTabAt(0).select();
        idle();
        tabs.getTabAt(1).select();
        idle();
        // row throws an AssertionError if no row shows 象棋大师, so this line is itself a check.
        row(subscribedList(center), R.id.gameName, "象棋大师");
        assertEquals(2, subscribedList(center).getChildCount());
    }

    @Test
    public void playingABannerGameThenBackOffersTheAddScreenWhichSubscribesAddsToHomeAndDesktop() throws Exception {
        MainActivity main = startMain();
        GameCenterActivity center = start(GameCenterActivity.Game.HOT);
        ViewPager banner = (ViewPager) center.findViewById(R.id.vp_hot_game_banner);
        // Clicks the banner page currently shown. The game opens as a for-result start carrying
        // the same URL, as url, as the hot row with that title.
        banner.getChildAt(banner.getCurrentItem()).performClick();
        idle();
        ShadowActivity.IntentForResult play = shadowOf(center).getNextStartedActivityForResult();
        String url = play.intent.getStringExtra("url");
        assertEquals(hotGame(center, "星星消消乐").getUrl(), url);

        // GameActivity loads the URL into its gameGround web view. Back sets the result, which is
        // then handed to the game center.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play.intent).setup().get();
        assertEquals(url, shadowOf((WebView) game.findViewById(R.id.gameGround)).getLastLoadedUrl());
        game.onBackPressed();
        shadowOf(center).receiveResult(play.intent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        idle();

        // On this return the center starts GameSubscribeActivity for the game.
        Intent offer = shadowOf(center).getNextStartedActivity();
        assertEquals(GameSubscribeActivity.class.getName(), offer.getComponent().getClassName());
        GameSubscribeActivity add = Robolectric.buildActivity(GameSubscribeActivity.class, offer).setup().get();
        // Both options are ticked before confirm, and each click is followed by idle() so posted
        // updates run.
        add.findViewById(R.id.addToDesktop).performClick();
        idle();
        add.findViewById(R.id.addToMainScreen).performClick();
        idle();
        add.findViewById(R.id.confirm).performClick();
        assertTrue(add.isFinishing());

        // Confirm leaves exactly one subscribed entry for this URL and broadcasts an
        // install-shortcut with the game's title. It also adds a home-grid item for the URL, which
        // the main activity shows first after the return. Broadcast 0 is the first one recorded in
        // this test.
        assertEquals(1, Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration())
                .where(AdsServiceEntity.class).equalTo("url", url).findAll().size());
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("星星消消乐", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        waitFor(() -> HistoryDatabase.getHistoryDatabase(app).queryRecommendItems(url));
        backToMain();
        assertEquals("星星消消乐", homeTiles(main).get(0));
    }

    @Test
    public void aSubscribedGamePlayedFromMyGamesOffersTheAddScreenOnEveryOtherReturn() throws Exception {
        // With one subscribed game, row 0 is the only row of the subscribed list.
        subscribe(serverGames().get(0));
        GameCenterActivity center = start(GameCenterActivity.Game.SUBSCRIBED);
        List<String> offered = new ArrayList<>();
        // Plays the game three times and records, for each return, either the short class name of
        // the started activity or - when none was started.
        for (int i = 0; i < 3; i++) {
            subscribedList(center).getChildAt(0).findViewById(R.id.fl_progress).performClick();
            idle();
            ShadowActivity.IntentForResult play = shadowOf(center).getNextStartedActivityForResult();
            // Discards the next plain start recorded by the tap, so the read after the return sees
            // only what the return itself starts.
            shadowOf(center).getNextStartedActivity();
            GameActivity game = Robolectric.buildActivity(GameActivity.class, play.intent).setup().get();
            game.onBackPressed();
            shadowOf(center).receiveResult(play.intent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
            idle();
            Intent next = shadowOf(center).getNextStartedActivity();
            offered.add(next == null ? "-" : next.getComponent().getShortClassName());
        }
        String add = ".ui.activities.gamecenter.GameSubscribeActivity";
        // The add screen is offered on the first and third returns but not the second: every other
        // return.
        assertEquals(java.util.Arrays.asList(add, "-", add), offered);
    }

    // ---- helpers ----

    private GameCenterActivity start(GameCenterActivity.Game game) throws Exception {
        // Builds the activity through getStartIntent, as the cards do. It then waits until the hot
        // list holds 9 items, the header plus 8 games. This waiting happens whichever page the
        // activity starts on, since hotList reads pager child 0.
        final GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class,
                GameCenterActivity.getStartIntent(app, game)).setup().get();
        waitFor(() -> hotList(center).getAdapter().getItemCount() == 9);
        return center;
    }

    private static RecyclerView hotList(GameCenterActivity center) {
        ViewPager pager = (ViewPager) center.findViewById(R.id.gamePager);
        // Takes the pager's first child view as the hot page. This relies on both pages being
        // attached, with child 0 the hot page and child 1 the subscribed page.
        return (RecyclerView) pager.getChildAt(0).findViewById(R.id.gameContent);
    }

    private static RecyclerView subscribedList(GameCenterActivity center) {
        ViewPager pager = (ViewPager) center.findViewById(R.id.gamePager);
        return (RecyclerView) pager.getChildAt(1).findViewById(R.id.gameContent);
    }

    private static AdsServiceEntity hotGame(GameCenterActivity center, String title) {
        RecyclerView list = hotList(center);
        View row = row(list, R.id.tv_hot_game_title, title);
        // Adapter position 0 is the header, so the data index is the row's position minus 1. A row
        // at position 3 shows getDatas().get(2).
        return ((com.prirotec.adapter.gamecenter.NewHotGameAdapter) list.getAdapter()).getDatas()
                .get(list.getChildAdapterPosition(row) - 1);
    }

    /** The row on screen whose text view titleId shows title. */
    private static View row(RecyclerView list, int titleId, String title) {
        // Only children that are laid out are searched. A title outside the 360x640dp screen set
        // by the class's qualifiers is therefore not found and ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title0 = list.getChildAt(i).findViewById(titleId);
            if (title0 != null && title.equals(((TextView) title0).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the view is not a TextView, or with a
        // NullPointerException if parent has no view with that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<AdsServiceEntity> serverGames() throws Exception {
        // execute() runs the call synchronously on the test thread, and a null parsed list fails
        // the test.
        List<AdsServiceEntity> games = RealmUtils.getAdsServiceEntityList(
                ApiService.getString().getAdsString("zh", 4, "0", 0, 100).execute());
        assertNotNull(games);
        return games;
    }

    /** As GameSubscribeActivity stores a game. */
    private static void subscribe(final AdsServiceEntity game) {
        // executeTransaction commits the write, or cancels it if execute throws. insertOrUpdate
        // keys on the entity's primary key, so subscribing the same game twice keeps one entry.
        Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration()).executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(game);
            }
        });
    }
}
