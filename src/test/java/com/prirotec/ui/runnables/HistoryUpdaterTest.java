/*
 * Checks how HistoryUpdater writes history, search history and main-screen icons, reading them
 * back through HistoryDatabase queries. Each test gets a fresh database by clearing the singleton
 * field before getHistoryDatabase. HistoryUpdater.run writes on a thread of its own, so every
 * check first polls with await until the row shows up or changes. The helpers recommended and find
 * pick one row out of a query result by address.
 */
package com.prirotec.ui.runnables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.utils.BitmapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The history, search history and main-screen icon rules, written the way the screens write them
 * (HistoryUpdater) and read back as the screens read them. The folder rules are in
 * HistoryDatabaseFolderRulesTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryUpdaterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HistoryDatabase db;

    @Before
    public void freshDatabase() throws Exception {
        // a process-wide singleton; each test has a new app and files
        Field field = HistoryDatabase.class.getDeclaredField("mHistoryDatabase");
        field.setAccessible(true);
        field.set(null, null);
        db = HistoryDatabase.getHistoryDatabase(context);
    }

    @Test
    public void visitsAndSearchesAreKeptOncePerAddressUnlessNoHistoryMode() throws Exception {
        // a visit through the mobile proxy is stored under the real address
        new HistoryUpdater(context, "Page", "http://www.google.com/gwt/x?u=http://a.example/", "orig").run();
        await(() -> find(db.getAllHistoryItems(), "http://a.example/") != null);
        // a second visit renames the row instead of adding one
        new HistoryUpdater(context, "Page again", "http://a.example/", "http://a.example/").run();
        // Polled rather than asserted, since the rename is written on the updater's thread.
        await(() -> "Page again".equals(find(db.getAllHistoryItems(), "http://a.example/").getTitle()));
        // One row only: the second visit to the same address updated the existing row.
        assertEquals(1, db.getAllHistoryItems().size());

        // searches as SearchActivity saves them: 1 for an address, 0 for words; once per text
        new HistoryUpdater(context, "weather", 0).run();
        await(() -> db.getLastHundredSearchItems().size() == 1);
        new HistoryUpdater(context, "weather", 1).run();
        // The same text saved again with type 1 leaves a single row whose type is now 1.
        await(() -> db.getLastHundredSearchItems().get(0).getType() == 1);
        assertEquals(1, db.getLastHundredSearchItems().size());

        // with the no-history setting on, a search is not written: the one after it, with the
        // setting off again, is the only new one
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("no_history_mode", true).commit();
        new HistoryUpdater(context, "secret words", 0).run();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("no_history_mode", false).commit();
        new HistoryUpdater(context, "news", 0).run();
        // After two rows appear, the loop asserts that both are news or weather. This shows that
        // the search made with no_history_mode on added no row.
        await(() -> db.getLastHundredSearchItems().size() == 2);
        for (BookmarkItem search : db.getLastHundredSearchItems()) {
            assertTrue(search.getTitle(), search.getTitle().equals("news") || search.getTitle().equals("weather"));
        }
    }

    @Test
    public void mainScreenIconsKeepTheirPictureUntilRemoved() throws Exception {
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8 × 8 bitmap filled red. Its pixel at (4, 4) must read back red, so the picture has
        // passed through convertIconToString and storage whole.
        icon.eraseColor(Color.RED);
        final String url = "http://icon.example/";
        BookmarkItem bookmark = new BookmarkItem(url, "Icon");
        // The empty folder name is the same one getAllBookmarks("") reads back below.
        bookmark.setFolder("");
        db.addBookmark(bookmark);

        // as NewBookmarksActivity adds a bookmark to the main screen
        new HistoryUpdater(context, BitmapUtils.convertIconToString(icon), "Icon", url, 1).run();
        await(() -> recommended(url) != null);
        HomeRecommendInfo info = recommended(url);
        assertEquals("Icon", info.name);
        // With a picture, favTextBg is expected to be -1 rather than a letter background index.
        assertEquals(-1, info.favTextBg);
        assertEquals(Color.RED, info.favIcon.getPixel(4, 4));
        assertTrue(find(db.getAllBookmarks(""), url).isOnMainScreen());

        // without a picture the icon gets one of the three letter backgrounds
        new HistoryUpdater(context, "", "Plain", "http://plain.example/", "recommend").run();
        await(() -> recommended("http://plain.example/") != null);
        int background = recommended("http://plain.example/").favTextBg;
        // Without a picture, favTextBg must be one of the three indexes 0, 1 or 2.
        assertTrue(background >= 0 && background <= 2);

        // as HistoryAdapter removes it again
        new HistoryUpdater(context, url).run();
        await(() -> recommended(url) == null);
        assertFalse(find(db.getAllBookmarks(""), url).isOnMainScreen());
    }

    /**
     * Searches the last hundred recommend rows by url. It returns null when there is no match,
     * which the wait for removal depends on.
     */
    private HomeRecommendInfo recommended(String url) {
        for (HomeRecommendInfo info : db.getLastHundredRecommendItems()) {
            if (url.equals(info.url)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Compares only BookmarkItem entries and returns the first whose url matches. It gives null
     * when none does.
     */
    private static BookmarkItem find(List<? extends BookmarkBase> items, String url) {
        for (BookmarkBase item : items) {
            if (item instanceof BookmarkItem && url.equals(((BookmarkItem) item).getUrl())) {
                return (BookmarkItem) item;
            }
        }
        return null;
    }

    /** HistoryUpdater writes on a thread of its own; waits up to 5 s for the write to show. */
    private static void await(Callable<Boolean> written) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // The condition is checked before any sleep, so a write already done passes at once. After
        // that it checks every 20 ms until the 5000 ms deadline fails the test.
        while (!written.call()) {
            assertTrue("not written in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
