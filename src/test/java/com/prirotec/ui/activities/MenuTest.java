package com.prirotec.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prirotec.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: what the menu opens, and the pages that other screens hand back.
 */
public class MenuTest extends BrowserTestBase {

    private static String menu(MainActivity main, int item) {
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MainActivity main = startMain();
        assertEquals("com.prirotec.ui.activities.preferences.SettingActivity", menu(main, R.id.tv_menu_setting));
        assertEquals("com.prirotec.ui.activities.ChangeSkinActivity", menu(main, R.id.tv_menu_skin));
        assertEquals("com.prirotec.ui.activities.DownloadsListActivity", menu(main, R.id.tv_menu_download));

        // a bookmark of the page that shows, with its icon
        main.navigateToUrl("http://page.example/");
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_add_bookmark).performClick();
        Intent bookmark = shadowOf(main).getNextStartedActivity();
        assertEquals("com.prirotec.ui.activities.EditBookMarkActivity", bookmark.getComponent().getClassName());
        assertEquals("http://page.example/", bookmark.getStringExtra("url"));
        assertTrue(bookmark.getByteArrayExtra("bitmap").length > 0);
        assertNotNull(bookmark.getStringExtra("title"));

        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_share).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void historyAndScanResultsOpenTheirPages() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_history).performClick();
        ShadowActivity.IntentForResult history = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.prirotec.ui.activities.history.HistoryActivity", history.intent.getComponent().getClassName());
        assertFalse(history.intent.getBooleanExtra("IntentAddToMainScreen", true));

        // a bookmark chosen for a new tab
        shadowOf(main).receiveResult(history.intent, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_ID_URL", "http://bookmark.example/").putExtra("EXTRA_ID_NEW_TAB", true));
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tv_nav_tabs)).getText().toString());
        assertEquals("http://bookmark.example/", loadedUrl(main));

        // CaptureActivity hands back the decoded text (started by the card page, request code 4)
        Intent scan = new Intent();
        main.startActivityForResult(scan, 4);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://qr.example/x"));
        assertEquals("http://qr.example/x", loadedUrl(main));
    }
}
