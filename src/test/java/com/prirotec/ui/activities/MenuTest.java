/*
 * Checks two entries of MainActivity's menu. The downloads entry starts DownloadsListActivity. The
 * history entry starts the history screen for a result, with IntentAddToMainScreen set to false.
 * That result, carrying a URL and the new-tab flag, must open the URL in a second tab.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.prirotec.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: what the menu opens (settings, skins, bookmarks, share and cards have tests of their
 * own), and a page that the history screen hands back for a new tab.
 */
public class MenuTest extends BrowserTestBase {

    @Test
    public void menuOpensDownloadsAndHistoryWhoseChoiceOpensInANewTab() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_download).performClick();
        assertEquals(DownloadsListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_history).performClick();
        ShadowActivity.IntentForResult history = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.prirotec.ui.activities.history.HistoryActivity", history.intent.getComponent().getClassName());
        // The read defaults to true, so the assertion passes only if the extra is present and
        // false.
        assertFalse(history.intent.getBooleanExtra("IntentAddToMainScreen", true));

        // receiveResult answers that very request, as the history screen would; the tab counter
        // must go from 1 to 2.
        shadowOf(main).receiveResult(history.intent, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_ID_URL", "http://bookmark.example/").putExtra("EXTRA_ID_NEW_TAB", true));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_nav_tabs)).getText().toString());
        assertEquals("http://bookmark.example/", loadedUrl(main));
    }
}
