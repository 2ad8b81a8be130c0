/*
 * Drives MainActivity through the WebViewClient and WebChromeClient it registered on the current
 * tab. The callbacks are called by hand, since Robolectric's WebView loads nothing, and the tests
 * check the views they switch. History is read back through the database, and network changes
 * arrive as the connectivity broadcast.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.receiver.IntentFilterAction;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.utils.Helper;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: a page in a tab, as the WebView reports its loading.
 */
public class BrowseTest extends BrowserTestBase {

    /**
     * Only the last hundred entries are searched. The database is closed after every look, since
     * waitFor calls this repeatedly.
     */
    private boolean inHistory(String url) {
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
        try {
            for (BookmarkItem item : database.getLastHundredItems()) {
                if (url.equals(item.getUrl())) {
                    return true;
                }
            }
            return false;
        } finally {
            database.close();
        }
    }

    @Test
    public void loadingShowsProgressThenTitleAndIsRecordedAndBackGoesBack() throws Exception {
        MainActivity main = startMain();
        main.navigateToUrl("http://a.example/");
        CustomWebView page = main.getCurrentWebView();
        // The shadow hands back the very clients the activity set, so calling them here is what a
        // real page load would do.
        WebViewClient client = shadowOf(page).getWebViewClient();
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();

        client.onPageStarted(page, "http://a.example/", null);
        chrome.onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, main.webProgress.getVisibility());
        assertEquals(40, main.webProgress.getProgress());
        assertEquals(View.VISIBLE, main.barLayout_Search.getVisibility());
        chrome.onProgressChanged(page, 100);
        client.onPageFinished(page, "http://a.example/");
        assertEquals(View.GONE, main.webProgress.getVisibility());
        // The visit is recorded after the callbacks return, so the test polls rather than checking
        // at once.
        waitFor(() -> inHistory("http://a.example/"));

        main.navigateToUrl("http://b.example/");
        // The old four-argument error callback is used, with a host-lookup failure, and it brings
        // up the error view.
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "not found", "http://b.example/");
        assertEquals(View.VISIBLE, main.v_http_error.getVisibility());

        // Back goes back in the page's history, then to the home page
        shadowOf(page).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(false);
        // With no page history left, Back leaves the page for the home view and also hides the
        // error view.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_home).getVisibility());
        assertEquals(View.GONE, main.v_http_error.getVisibility());
    }

    @Test
    public void videoTakesTheFullScreenUntilBack() {
        MainActivity main = startMain();
        main.navigateToUrl("http://video.example/");
        CustomWebView page = main.getCurrentWebView();
        final boolean[] hidden = {false};
        View video = new View(main);
        // The callback passed here records whether the activity told the page that its full-screen
        // view was dismissed.
        shadowOf(page).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, main.videoContainer.getVisibility());
        assertEquals(video, main.videoContainer.getChildAt(0));

        main.onBackPressed();
        assertEquals(View.GONE, main.videoContainer.getVisibility());
        // Back must both hide the container and call the page's callback, or the page would still
        // think it is in full screen.
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_web).getVisibility());
    }

    @Test
    public void noPictureModeBlocksImagesOnMobileDataOnly() {
        MainActivity main = startMain();
        // Turns on no_pic_mode through Helper.set before any network change is sent.
        Helper.set(main, "no_pic_mode", true);
        CustomWebView page = main.getCurrentWebView();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(IntentFilterAction.CONNECTIVITY_CHANGE));
        // The broadcast is delivered on the main looper, so it has to run before the setting can
        // change.
        idle();
        assertTrue(page.getSettings().getBlockNetworkImage());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(IntentFilterAction.CONNECTIVITY_CHANGE));
        idle();
        assertFalse(page.getSettings().getBlockNetworkImage());
    }
}
