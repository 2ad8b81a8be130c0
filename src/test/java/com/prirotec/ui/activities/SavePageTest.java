/*
 * Drives the menu's add-bookmark action from a running MainActivity through EditBookMarkActivity
 * three times, once for each destination the editor offers: the bookmark store, a launcher
 * shortcut broadcast and the home grid. Each pass opens a fresh editor from the same main activity
 * through openEditor. It then checks the outcome in HistoryDatabase, in the recorded broadcasts or
 * in the grid after returning. The last part replays the shortcut's intent against a live browser
 * and against a rebuilt one.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.items.BookmarkItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu's 加入书签: the page goes into the bookmarks, onto the home grid or onto the desktop.
 */
public class SavePageTest extends BrowserTestBase {

    private static final String URL = "http://page.example/article";

    /**
     * Taps the menu and its add-bookmark entry, then takes and removes the intent the main
     * activity recorded. It builds the editor from that intent with setup(), which runs it through
     * create, start and resume. It relies on the tap starting an activity; with nothing recorded
     * the intent is null.
     */
    private EditBookMarkActivity openEditor(MainActivity main) {
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_add_bookmark).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditBookMarkActivity.class, intent).setup().get();
    }

    /**
     * Looks through every entry getAllBookmarks returns and gives the title of the first
     * BookmarkItem whose address is URL. Entries of other BookmarkBase types are passed over, and
     * null means there is no such bookmark yet.
     */
    private String bookmarkTitle() {
        for (BookmarkBase base : HistoryDatabase.getHistoryDatabase(app).getAllBookmarks("")) {
            if (base instanceof BookmarkItem && URL.equals(((BookmarkItem) base).getUrl())) {
                return ((BookmarkItem) base).getTitle();
            }
        }
        return null;
    }

    /**
     * True once one of the last hundred recommend items stored for the home grid has URL as its
     * address.
     */
    private boolean onHomeGrid() {
        List<HomeRecommendInfo> tiles = HistoryDatabase.getHistoryDatabase(app).getLastHundredRecommendItems();
        for (HomeRecommendInfo tile : tiles) {
            if (URL.equals(tile.url)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savePageAsBookmarkHomeTileAndShortcut() throws Exception {
        MainActivity main = startMain();
        main.navigateToUrl(URL);

        // a bookmark, under the name the user typed
        EditBookMarkActivity editor = openEditor(main);
        // The editor opens prefilled with the page's address, with the bookmark destination
        // already marked as chosen.
        assertEquals(URL, ((EditText) editor.findViewById(R.id.et_url)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_book_select).getVisibility());
        ((EditText) editor.findViewById(R.id.et_name)).setText("好文章");
        editor.findViewById(R.id.tv_add).performClick();
        assertTrue(editor.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The stored title is polled through waitFor rather than read at once, so a write that
        // lands after the editor finishes still passes.
        waitFor(() -> "好文章".equals(bookmarkTitle()));

        // a desktop shortcut that opens the page in the browser
        editor = openEditor(main);
        // The name field is left as the editor filled it, so the shortcut is expected to carry
        // that prefilled title.
        String title = ((EditText) editor.findViewById(R.id.et_name)).getText().toString();
        editor.findViewById(R.id.rl_desk).performClick();
        editor.findViewById(R.id.tv_add).performClick();
        // Takes the last broadcast recorded for the app, so the broadcasts sent earlier in the
        // test don't matter.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(title, shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent open = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(URL, open.getDataString());
        assertTrue(editor.isFinishing());

        // a tile of the home grid, shown when the browser comes back
        editor = openEditor(main);
        ((EditText) editor.findViewById(R.id.et_name)).setText("文章页");
        // Choosing the home grid marks that destination and hides btn_path.
        editor.findViewById(R.id.rl_main_icon).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_main_select).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.btn_path).getVisibility());
        editor.findViewById(R.id.tv_add).performClick();
        waitFor(this::onHomeGrid);
        backToMain();
        // After returning, the grid lists the new tile first and the 添加 tile after it.
        assertEquals(Arrays.asList("文章页", "添加"), homeTiles(main));

        // the shortcut: the launcher may start it, and it opens the page in the running browser
        assertTrue(app.getPackageManager().getActivityInfo(open.getComponent(), 0).exported);
        main.navigateToUrl("http://other.example/");
        // Delivered as a new intent to the running activity, the shortcut replaces the other page
        // with URL.
        mainController.newIntent(open);
        assertEquals(URL, loadedUrl(main));
        // and in a browser that was closed
        mainController.pause().stop().destroy();
        // With the first activity destroyed, a new MainActivity built from the same intent loads
        // URL when it starts.
        main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(URL, loadedUrl(main));
    }
}
