/*
 * Drives the settings screens through Robolectric the way a user does. Each test starts
 * MainActivity, opens SettingActivity from the browser menu, clicks into one sub-screen and flips
 * its switch or choice. It then walks back with back(), so the screens beneath resume and read the
 * stored value again. The checks look in three places: the toast, the value stored under its
 * Helper key, and the effect inside the browser (web view settings, request interception, the
 * history database, download handling). The private helpers at the end supply colours, fake
 * network states and web requests for those checks.
 */
package com.prirotec.ui.activities.preferences;

import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.NewsInfo;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.SplashActivity;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.Helper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: each settings row opens its page, and the page's switch or choice is stored and reaches
 * the part of the app that reads it.
 */
public class SettingSwitchesTest extends SettingsTestBase {

    @Test
    public void nightModeRecoloursThePagesOnReturnAndThemesNewOnes() {
        MainActivity browser = startBrowser();
        ActivityController<SettingActivity> settings = openSettings();
        ActivityController<SettingNightModeActivity> night = click(settings, R.id.nightModeSetting, SettingNightModeActivity.class);
        SwitchCompat nightSwitch = (SwitchCompat) night.get().findViewById(R.id.setNightMode);
        // Night mode starts off in a fresh app, so the single click below turns it on; every
        // recolour check that follows depends on that starting state.
        assertFalse(nightSwitch.isChecked());

        nightSwitch.performClick();
        assertEquals("夜间模式已开启", toast());
        assertTrue(Helper.get(app, "night_mode", false));
        // The sub-screen recolours its own title bar at once, before anything is left.
        assertEquals(color(R.color.mainBgColor_night), background(night.get().findViewById(R.id.titleView)));

        // back() resumes SettingActivity rather than recreating it, so the night colours checked
        // next must be applied on resume.
        back(night, settings);
        assertEquals(color(R.color.mainBgColor_night), background(settings.get().findViewById(R.id.sl_setting)));
        TextView rowText = (TextView) ((ViewGroup) settings.get().findViewById(R.id.noAdMode)).getChildAt(0);
        assertEquals(color(R.color.textColor_1_night), rowText.getCurrentTextColor());

        // Returning to main resumes the paused browser; the visibility check only proves its main
        // view is shown again.
        back(settings, main);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.view_main).getVisibility());
        TypedValue windowColour = new TypedValue();
        // A settings screen opened fresh must already carry the night theme: its mainBackground
        // attribute resolves to the night colour with no resume involved.
        openSettings().get().getTheme().resolveAttribute(R.attr.mainBackground, windowColour, true);
        assertEquals(color(R.color.mainBgColor_night), windowColour.data);
    }

    @Test
    public void noPicturesEverywhereOrOnMobileDataOnly() {
        // Wi-Fi is made the active network before the browser starts, so in the first half, under
        // the mobile-data-only choice, pictures must still load.
        network(ConnectivityManager.TYPE_WIFI);
        MainActivity browser = startBrowser();
        ActivityController<SettingActivity> settings = openSettings();
        ActivityController<SettingNoPicActivity> noPic = click(settings, R.id.noPicMode, SettingNoPicActivity.class);
        // The first click switches the mode on, and the mobile-data-only option is the one then
        // marked.
        noPic.get().findViewById(R.id.noPicMode).performClick();
        assertEquals("无图模式已开启", toast());
        assertEquals(View.VISIBLE, noPic.get().findViewById(R.id.noPicModeDataCheck).getVisibility());
        back(noPic, settings);
        back(settings, main);
        // mobile data only: on Wi-Fi the pages' and the news list's pictures load
        assertFalse(browser.getCurrentWebView().getSettings().getBlockNetworkImage());
        // A news picture is parsed from JSON as the news list would parse it. getSrc(app) must
        // return the address while pictures are allowed and null once they are blocked.
        NewsInfo.MiniimgBean picture = new Gson().fromJson("{\"src\":\"http://p.example/a.png\"}", NewsInfo.MiniimgBean.class);
        assertEquals("http://p.example/a.png", picture.getSrc(app));

        settings = openSettings();
        noPic = click(settings, R.id.noPicMode, SettingNoPicActivity.class);
        // Choosing the "all" option moves the check mark from the data-only row. From then on,
        // images must be blocked even on Wi-Fi.
        noPic.get().findViewById(R.id.noPicModeAll).performClick();
        assertEquals(View.VISIBLE, noPic.get().findViewById(R.id.noPicModeAllCheck).getVisibility());
        assertEquals(View.GONE, noPic.get().findViewById(R.id.noPicModeDataCheck).getVisibility());
        back(noPic, settings);
        back(settings, main);
        // The same web view object, kept from before, now has network images blocked, so the
        // setting is applied to existing pages when the browser resumes.
        assertTrue(browser.getCurrentWebView().getSettings().getBlockNetworkImage());
        assertNull(picture.getSrc(app));
    }

    @Test
    public void noHistoryModeLeavesVisitsUnrecorded() throws Exception {
        MainActivity browser = startBrowser();
        ActivityController<SettingActivity> settings = openSettings();
        ActivityController<SettingNoHistoryActivity> noHistory = click(settings, R.id.noHistoryMode, SettingNoHistoryActivity.class);
        noHistory.get().findViewById(R.id.noHistoryMode).performClick();
        assertEquals("无痕模式已开启", toast());
        back(noHistory, settings);
        back(settings, main);

        // The visit happens after the mode is on. onPageFinished is called on the shadow's client
        // by hand because the Robolectric WebView loads nothing itself.
        browser.navigateToUrl("http://private.example/");
        CustomWebView page = browser.getCurrentWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://private.example/");
        // the page's write would run on a thread of its own: once a write started after it has
        // landed, the page is not there
        final HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
        // The marker write is run directly on the test thread with the recommend type and is found
        // through queryRecommendItems. Because of that, a history count above zero below could
        // only come from the private visit.
        new HistoryUpdater(app, "", "后来", "http://later.example/", "recommend").run();
        waitFor(() -> database.queryRecommendItems("http://later.example/"));
        assertEquals(0, database.getHistoryItemsCount());
    }

    @Test
    public void adFilterSwitchGatesTheRuleUpdateAndTheFilter() {
        MainActivity browser = startBrowser();
        ActivityController<SettingActivity> settings = openSettings();
        ActivityController<SettingNoAdActivity> noAd = click(settings, R.id.noAdMode, SettingNoAdActivity.class);
        SwitchCompat adSwitch = (SwitchCompat) noAd.get().findViewById(R.id.noAdMode);
        View updateRule = noAd.get().findViewById(R.id.updateFilterRule);
        // The ad filter is on by default, and the rule-update row shows as selected only while the
        // filter is on.
        assertTrue(adSwitch.isChecked());
        assertTrue(updateRule.isSelected());
        // on: the rules' hosts get an empty answer, the others load
        CustomWebView page = browser.getCurrentWebView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A non-null response is the empty answer served for a listed host. Null leaves the
        // request to the web view, as for any unlisted address.
        assertNotNull(client.shouldInterceptRequest(page, request("http://pos.baidu.com/s?id=1")));
        assertNull(client.shouldInterceptRequest(page, request("http://news.example/a.js")));

        updateRule.performClick();
        // Only the start of the toast is compared.
        assertTrue(toast().startsWith("过滤规则已更新"));
        // idle() lets the work posted by the rule update finish before the switch is turned off.
        idle();
        adSwitch.performClick();
        assertEquals("无广告模式已关闭", toast());
        assertFalse(updateRule.isSelected());
        updateRule.performClick();
        // With the filter off, asking for a rule update is refused with a toast instead of
        // running.
        assertEquals("开启广告过滤后才能更新规则", toast());

        back(noAd, settings);
        back(settings, main);
        // The client taken before the switch was turned off now lets the listed host through. The
        // filter therefore consults the stored switch per request, not at client creation.
        assertNull(client.shouldInterceptRequest(page, request("http://pos.baidu.com/s?id=1")));
    }

    @Test
    public void wifiOnlyDownloadAndUpdateAreKeptAndDownloadsWaitForWifi() {
        // Mobile data is the active network, so once Wi-Fi-only download is on, a download must be
        // held back.
        network(ConnectivityManager.TYPE_MOBILE);
        startBrowser();
        ActivityController<SettingActivity> settings = openSettings();
        ActivityController<SettingDownLoadActivity> download = click(settings, R.id.downloadSetting, SettingDownLoadActivity.class);
        // Both switches start off; one click each turns them on.
        download.get().findViewById(R.id.wifiDownload).performClick();
        download.get().findViewById(R.id.wifiAutoUpdate).performClick();
        back(download, settings);
        // Reopening the screen proves both switches are read back from storage and not just left
        // checked on the old view.
        download = click(settings, R.id.downloadSetting, SettingDownLoadActivity.class);
        assertTrue(((SwitchCompat) download.get().findViewById(R.id.wifiDownload)).isChecked());
        assertTrue(((SwitchCompat) download.get().findViewById(R.id.wifiAutoUpdate)).isChecked());
        assertTrue(Helper.get(app, "ONLY_WIFI_UPDATE", false));

        // a download offered by the start page's ad, on mobile data
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebView ad = (WebView) splash.findViewById(R.id.wv_splash);
        shadowOf(ad).getDownloadListener().onDownloadStart("http://m.api.portal.example:3001/files/1024/a.apk",
                "", "", "application/vnd.android.package-archive", 1024);
        // With mobile data active and Wi-Fi-only download on, the download is refused with this
        // toast instead of starting.
        assertEquals("当前设置为wifi下载", toast());
    }

    /**
     * Resolves a colour resource to the ARGB int that backgrounds and text colours are compared
     * against.
     */
    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }

    /**
     * Expects the view's background to be a plain ColorDrawable; any other drawable makes the cast
     * throw and the test fail.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Replaces Robolectric's active network with a connected one of the given ConnectivityManager
     * type, so code checking Wi-Fi against mobile sees that type. Call it before the code under
     * test reads the network.
     */
    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds a minimal GET sub-resource request for shouldInterceptRequest. Only the URL varies,
     * so the filter can decide by address alone.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
