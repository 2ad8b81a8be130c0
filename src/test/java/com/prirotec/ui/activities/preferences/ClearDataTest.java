/*
 * Seeds a visit, a search and a cookie, then ticks every kind of data on the clear-data screen and
 * confirms. It checks that the database, cookie store and current tab were all cleared and that
 * the screen was reset.
 */
package com.prirotec.ui.activities.preferences;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.components.CustomWebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: clearing the ticked kinds of browsing data after a confirmation.
 */
public class ClearDataTest extends SettingsTestBase {

    /**
     * The five data rows, clicked in turn to tick every kind of data.
     */
    private static final int[] ROWS = {R.id.searchHistoryLayout, R.id.surfHistoryLayout,
            R.id.accountAndPasswordLayout, R.id.cookieLayout, R.id.cachedFileLayout};

    @Test
    public void tickedDataIsGoneAfterTheConfirmation() throws Exception {
        MainActivity browser = startBrowser();
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
        // One visit, one search and one cookie, with counts checked first so the clearing below is
        // shown to remove something.
        database.visitHistoryItem("http://a.example/", "A");
        database.visitHistorySearchItem("weather", 0);
        CookieManager.getInstance().setCookie("http://a.example/", "k=v");
        CustomWebView tab = browser.getCurrentWebView();
        assertEquals(1, database.getHistoryItemsCount());
        assertEquals(1, database.getLastHundredSearchItems().size());

        ActivityController<SettingActivity> settings = openSettings();
        SettingClearDataActivity clear = click(settings, R.id.clearCache, SettingClearDataActivity.class).get();
        Button clearButton = (Button) clear.findViewById(R.id.clearUsageData);
        // The clear button is enabled only while at least one row is ticked; ticking and unticking
        // cookies shows both directions.
        assertFalse(clearButton.isEnabled());
        clear.findViewById(R.id.cookieLayout).performClick();
        assertTrue(clearButton.isEnabled());
        idle();
        clear.findViewById(R.id.cookieLayout).performClick();
        assertFalse(clearButton.isEnabled());
        // The looper runs before each click, as it did between the two cookie clicks, so every row
        // registers its own tick.
        for (int row : ROWS) {
            idle();
            clear.findViewById(row).performClick();
        }

        idle();
        clearButton.performClick();
        // Clearing asks first; the positive button confirms the dialog's message.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定清理选中项目?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes off the test thread, so the test waits for the done toast before
        // checking.
        waitFor(() -> "痕迹清理完成".equals(toast()));

        assertEquals(0, database.getHistoryItemsCount());
        assertTrue(database.getLastHundredSearchItems().isEmpty());
        assertNull(CookieManager.getInstance().getCookie("http://a.example/"));
        // The current tab's history, disk cache and form data were cleared as well.
        assertTrue(shadowOf(tab).wasClearHistoryCalled());
        assertTrue(shadowOf(tab).didClearCacheIncludeDiskFiles());
        assertTrue(shadowOf(tab).wasClearFormDataCalled());
        // After clearing, the boxes are unticked and the button is disabled again.
        assertFalse(((CheckBox) clear.findViewById(R.id.searchHistory)).isChecked());
        assertFalse(clearButton.isEnabled());
        database.close();
    }
}
