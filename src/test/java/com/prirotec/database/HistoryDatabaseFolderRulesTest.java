/*
 * Checks through HistoryDatabase how folders and bookmarks nest two levels deep. A folder names
 * its parent by the parent's bare name, while a bookmark names its folder by the full path. Each
 * test starts from a cleared singleton and a fresh Robolectric app, so tests share no rows. The
 * helpers list a level as names, with folders marked by a trailing slash, and find a folder by
 * name under a parent.
 */
package com.prirotec.database;

import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.Folder;
import com.prirotec.model.items.BookmarkItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The folder and bookmark rules that the bookmark screens rest on, down to the second level.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseFolderRulesTest {

    private HistoryDatabase db;

    @Before
    public void freshDatabase() throws Exception {
        // a process-wide singleton; each test has a new app and files
        Field field = HistoryDatabase.class.getDeclaredField("mHistoryDatabase");
        field.setAccessible(true);
        // Without clearing the static field, getHistoryDatabase would return the helper of an
        // earlier test's application.
        field.set(null, null);
        db = HistoryDatabase.getHistoryDatabase(RuntimeEnvironment.getApplication());
    }

    private static BookmarkItem bookmark(String title, String url, String folder) {
        BookmarkItem item = new BookmarkItem(url, title);
        item.setFolder(folder);
        return item;
    }

    private static List<String> names(List<BookmarkBase> list) {
        List<String> names = new ArrayList<>();
        for (BookmarkBase item : list) {
            // The assertions below expect a bookmark's toString to be its title.
            names.add(item instanceof Folder ? ((Folder) item).getName() + "/" : item.toString());
        }
        return names;
    }

    /**
     * Fails the test rather than returning null when the folder is missing.
     */
    private Folder folder(String parentPath, String name) {
        for (BookmarkBase item : db.getAllBookmarks(parentPath)) {
            if (item instanceof Folder && ((Folder) item).getName().equals(name)) {
                return (Folder) item;
            }
        }
        throw new AssertionError("no folder " + name + " in '" + parentPath + "'");
    }

    @Test
    public void foldersNestByBareParentAndBookmarksByFullPath() {
        // as NewBookmarksFolderActivity stores them: the last segment of the chosen path
        assertNotEquals(-1, db.addFolder("a", ""));
        // The same name "b" is allowed under "a" and at the top level, because uniqueness is per
        // parent.
        assertNotEquals(-1, db.addFolder("b", "a"));
        assertNotEquals(-1, db.addFolder("b", ""));
        // a name once per parent
        assertEquals(-1, db.addFolder("b", "a"));
        // as NewBookmarksActivity stores them: the whole chosen path; a page once per folder
        assertNotEquals(-1, db.addBookmark(bookmark("深处", "http://deep.example/", "a/b")));
        // The same page address is refused a second time in "a/b" but accepted at the top level,
        // so uniqueness is per folder.
        assertEquals(-1, db.addBookmark(bookmark("又一次", "http://deep.example/", "a/b")));
        assertNotEquals(-1, db.addBookmark(bookmark("顶层", "http://deep.example/", "")));

        // what HistoryActivity lists at each level of its folder stack
        assertEquals(java.util.Arrays.asList("a/", "b/", "顶层"), names(db.getAllBookmarks("")));
        assertEquals(java.util.Arrays.asList("b/"), names(db.getAllBookmarks("a")));
        assertEquals(java.util.Arrays.asList("深处"), names(db.getAllBookmarks("a/b")));
        // The top-level "b" is empty: the bookmark in "a/b" is matched by its full path, not by
        // the bare name b.
        assertTrue(db.getAllBookmarks("b").isEmpty());

        // what SelectFolderActivity offers: top-level folders with their children
        List<Folder> top = db.getAllFolders();
        assertEquals(2, top.size());
        assertEquals("a", top.get(0).getName());
        assertEquals("b", top.get(0).getFolders().get(0).getName());
        assertEquals(0, top.get(1).getFolderCount());
    }

    @Test
    public void editingAFolderMovesItsBookmarksAndDeletingTakesOnlyIt() {
        db.addFolder("a", "");
        db.addFolder("b", "a");
        db.addFolder("c", "");
        db.addBookmark(bookmark("深处", "http://deep.example/", "a/b"));
        db.addBookmark(bookmark("浅处", "http://flat.example/", "c"));

        // NewBookmarksFolderActivity renames a/b to a/c
        Folder b = folder("a", "b");
        b.setName("c");
        // editFolder reports one changed row. The bookmark stored under "a/b" then lists under
        // "a/c", so renaming also rewrites the stored paths beneath the folder.
        assertEquals(1, db.editFolder(b));
        assertEquals(java.util.Arrays.asList("c/"), names(db.getAllBookmarks("a")));
        assertEquals(java.util.Arrays.asList("深处"), names(db.getAllBookmarks("a/c")));

        // BookmarksAdapter deletes the selected a/c: its bookmarks go, the other folders stay
        db.deleteFolder(folder("a", "c"));
        assertTrue(db.getAllBookmarks("a").isEmpty());
        assertTrue(db.getAllBookmarks("a/c").isEmpty());
        // The top-level c and its bookmark survive the deletion of a/c, since deletion matches the
        // full path rather than the name c.
        assertEquals(java.util.Arrays.asList("a/", "c/"), names(db.getAllBookmarks("")));
        assertEquals(java.util.Arrays.asList("浅处"), names(db.getAllBookmarks("c")));

        // renaming a top-level folder takes its sub-folder and their bookmarks along
        db.addFolder("旅行", "");
        db.addFolder("行程", "旅行");
        db.addBookmark(bookmark("地铁图", "http://metro.example/", "旅行/行程"));
        Folder trip = folder("", "旅行");
        trip.setName("出行");
        // Renaming a top-level folder rewrites its sub-folder's parent name and the sub-folder
        // bookmark's path "旅行/行程" into "出行/行程".
        assertEquals(1, db.editFolder(trip));
        assertEquals(java.util.Arrays.asList("行程/"), names(db.getAllBookmarks("出行")));
        assertEquals(java.util.Arrays.asList("地铁图"), names(db.getAllBookmarks("出行/行程")));
        // Index 2 is the third top-level folder after a and c, so the rename leaves its place in
        // the list unchanged.
        assertEquals("出行", db.getAllFolders().get(2).getName());
        assertEquals("行程", db.getAllFolders().get(2).getFolders().get(0).getName());
    }
}
