package com.prirotec.ui.runnables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.Folder;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.utils.BitmapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * History, search history, bookmarks, folders and main-screen icons, written the way the screens
 * write them (HistoryUpdater, or HistoryDatabase directly) and read back as the screens read them.
 * The database is one per process, so each case uses addresses of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryUpdaterTest {

    private Context context;
    private HistoryDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = HistoryDatabase.getHistoryDatabase(context);
    }

    @Test
    public void visitsAndSearchesAreKeptOncePerAddressUnlessNoHistoryMode() throws Exception {
        db.deleteHistory();
        db.deleteSearchHistory();

        // a visit through the mobile proxy is stored under the real address
        new HistoryUpdater(context, "Page", "http://www.google.com/gwt/x?u=http://a.example/", "orig").run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return find(db.getAllHistoryItems(), "http://a.example/") != null;
            }
        });
        // a second visit renames the row instead of adding one
        new HistoryUpdater(context, "Page again", "http://a.example/", "http://a.example/").run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Page again".equals(find(db.getAllHistoryItems(), "http://a.example/").getTitle());
            }
        });
        assertEquals(1, db.getAllHistoryItems().size());

        // searches as SearchActivity saves them: 1 for an address, 0 for words
        new HistoryUpdater(context, "weather", 0).run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return db.getLastHundredSearchItems().size() == 1;
            }
        });
        new HistoryUpdater(context, "weather", 1).run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                List<BookmarkItem> searches = db.getLastHundredSearchItems();
                return searches.size() == 1 && searches.get(0).getType() == 1;
            }
        });
        assertEquals("weather", db.getLastHundredSearchItems().get(0).getTitle());

        // with the no-history setting on, nothing new is written
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("no_history_mode", true).apply();
        new HistoryUpdater(context, "Secret", "http://b.example/", "http://b.example/").run();
        new HistoryUpdater(context, "secret words", 0).run();
        Thread.sleep(200);
        assertNull(find(db.getAllHistoryItems(), "http://b.example/"));
        assertEquals(1, db.getLastHundredSearchItems().size());

        db.deleteHistory();
        assertTrue(db.getAllHistoryItems().isEmpty());
    }

    @Test
    public void bookmarksLiveInFoldersThatCanBeRenamed() {
        assertNotEquals(-1, db.addFolder("Reading", ""));
        assertEquals(-1, db.addFolder("Reading", ""));
        assertNotEquals(-1, db.addFolder("Novels", "Reading"));
        Folder reading = folder(db.getAllFolders(), "Reading");
        assertEquals("Novels", reading.getFolders().get(0).getName());

        BookmarkItem novel = new BookmarkItem("http://novel.example/", "Novel");
        novel.setFolder("Reading");
        assertNotEquals(-1, db.addBookmark(novel));
        // once per folder, but the same page may sit in another folder
        assertEquals(-1, db.addBookmark(novel));
        BookmarkItem atRoot = new BookmarkItem("http://novel.example/", "Novel");
        atRoot.setFolder("");
        assertNotEquals(-1, db.addBookmark(atRoot));

        List<BookmarkBase> inReading = db.getAllBookmarks("Reading");
        assertNotNull(folder(inReading, "Novels"));
        assertNotNull(find(inReading, "http://novel.example/"));

        // renaming the folder takes its bookmarks along
        reading.setName("Books");
        assertEquals(1, db.editFolder(reading));
        assertNotNull(find(db.getAllBookmarks("Books"), "http://novel.example/"));
        assertNull(find(db.getAllBookmarks("Reading"), "http://novel.example/"));

        BookmarkItem stored = find(db.getAllBookmarks("Books"), "http://novel.example/");
        db.deleteBookmark(stored);
        assertNull(find(db.getAllBookmarks("Books"), "http://novel.example/"));
        assertNotNull(find(db.getAllBookmarks(""), "http://novel.example/"));

        // EditBookMarkActivity's bookmark goes to the root, written on the caller's thread
        new HistoryUpdater(context, "default", "", "Edited", "http://edited.example/", "20240101").run();
        assertEquals("Edited", find(db.getAllBookmarks(""), "http://edited.example/").getTitle());
    }

    @Test
    public void mainScreenIconsKeepTheirPictureUntilRemoved() throws Exception {
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        final String url = "http://icon.example/";
        BookmarkItem bookmark = new BookmarkItem(url, "Icon");
        bookmark.setFolder("");
        db.addBookmark(bookmark);

        // as NewBookmarksActivity adds a bookmark to the main screen
        new HistoryUpdater(context, BitmapUtils.convertIconToString(icon), "Icon", url, 1).run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recommended(url) != null;
            }
        });
        HomeRecommendInfo info = recommended(url);
        assertEquals("Icon", info.name);
        assertEquals(-1, info.favTextBg);
        assertEquals(Color.RED, info.favIcon.getPixel(4, 4));
        assertTrue(find(db.getAllBookmarks(""), url).isOnMainScreen());

        // without a picture the icon gets one of the three letter backgrounds
        new HistoryUpdater(context, "", "Plain", "http://plain.example/", "recommend").run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recommended("http://plain.example/") != null;
            }
        });
        int background = recommended("http://plain.example/").favTextBg;
        assertTrue(background >= 0 && background <= 2);

        // as HistoryAdapter removes it again
        new HistoryUpdater(context, url).run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recommended(url) == null;
            }
        });
        assertFalse(find(db.getAllBookmarks(""), url).isOnMainScreen());
    }

    private HomeRecommendInfo recommended(String url) {
        for (HomeRecommendInfo info : db.getLastHundredRecommendItems()) {
            if (url.equals(info.url)) {
                return info;
            }
        }
        return null;
    }

    private static BookmarkItem find(List<? extends BookmarkBase> items, String url) {
        for (BookmarkBase item : items) {
            if (item instanceof BookmarkItem && url.equals(((BookmarkItem) item).getUrl())) {
                return (BookmarkItem) item;
            }
        }
        return null;
    }

    private static Folder folder(List<? extends BookmarkBase> items, String name) {
        for (BookmarkBase item : items) {
            if (item instanceof Folder && name.equals(((Folder) item).getName())) {
                return (Folder) item;
            }
        }
        return null;
    }

    /** HistoryUpdater writes on a thread of its own; waits up to 5 s for the write to show. */
    private static void await(Callable<Boolean> written) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!written.call()) {
            assertTrue("not written in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
