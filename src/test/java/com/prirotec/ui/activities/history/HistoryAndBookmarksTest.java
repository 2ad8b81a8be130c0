/*
 * Drives the browser's history and bookmark screens through Robolectric the way a user would. Each
 * test starts the main activity, opens the history screen from the navigation menu, and launches
 * every child editor from the intent its parent actually queued. child() starts each child screen
 * and handBack() delivers its result to the parent, so each step goes launch, act, finish, hand
 * back. The view helpers read rows straight off the live RecyclerViews after running the main
 * looper. Tests move visits in time by rewriting the history table directly.
 */
package com.prirotec.ui.activities.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.activities.BrowserTestBase;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.components.CustomWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: the history page, bookmarks and their folders, the bookmark and folder editors and the
 * add-to-home mode, started from the browser's menu as the app starts them.
 */
public class HistoryAndBookmarksTest extends BrowserTestBase {

    /**
     * The browser activity each test starts first; openHistory clicks its menu, and handBack
     * returns history results to it.
     */
    private MainActivity main;
    /**
     * Kept from the menu launch so a test can build a second history screen, recreated or in
     * add-to-home mode, with the same extras the browser set.
     */
    private Intent historyIntent;

    // ---- what the user does ----

    private HistoryActivity openHistory() {
        // Two clicks: the first opens the menu and the second picks its history item; both views
        // must have listeners or the started intent is missing.
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_history).performClick();
        // The intent is taken from the shadow's queue rather than built by hand, so the screen
        // runs with exactly what the browser sent.
        historyIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return start(HistoryActivity.class, historyIntent);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; idle then runs posted work
        // such as list loads before the caller reads any view.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** A click, then the main looper runs (ButterKnife takes one click per loop). */
    private static void click(View view) {
        // performClick returns false when no listener is bound, so an unbound or renamed view
        // fails here instead of silently doing nothing.
        assertTrue(view.performClick());
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The screen the parent asked for, built from the intent it sent. */
    private static <T extends Activity> T child(Activity parent, Class<T> cls) {
        // getNextStartedActivityForResult removes the intent from the queue, so successive child
        // calls take launches in the order the parent made them.
        ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        // Checks that the queued launch targets cls before starting it, so a wrong screen fails
        // with a clear message.
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return start(cls, next.intent);
    }

    private static void handBack(Activity parent, Activity child) {
        // The child must have finished itself; its result code and data are then delivered to the
        // parent as onActivityResult, keyed by the child's launch intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    private void fromPopup(HistoryActivity history, int item) {
        // rightText opens a popup, and the item is looked up in the latest popup window the app
        // showed.
        click(history.findViewById(R.id.rightText));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** Picks a row of SelectFolderActivity and returns the path it hands back. */
    private static String pickFolder(Activity parent, List<String> expectedRows, int row) {
        // The row index counts visible rows: row 1 of ["根目录", "工作"] picks 工作, and the parent's
        // folder field then reads "根目录/工作".
        SelectFolderActivity select = child(parent, SelectFolderActivity.class);
        RecyclerView folders = select.findViewById(R.id.folders);
        assertEquals(expectedRows, rows(folders, R.id.folderName));
        click(folders.getChildAt(row));
        handBack(parent, select);
        return ((TextView) parent.findViewById(R.id.bookmarkParentFolder)).getText().toString();
    }

    private void newFolder(HistoryActivity history, String name) {
        fromPopup(history, R.id.addFolder);
        NewBookmarksFolderActivity folder = child(history, NewBookmarksFolderActivity.class);
        type(folder, R.id.bookmarkFolderName, name);
        click(folder.findViewById(R.id.save));
        handBack(history, folder);
    }

    private void newBookmark(HistoryActivity history, String name, String url) {
        fromPopup(history, R.id.addBookmarks);
        NewBookmarksActivity bookmark = child(history, NewBookmarksActivity.class);
        type(bookmark, R.id.bookmarkName, name);
        type(bookmark, R.id.bookmarkURL, url);
        click(bookmark.findViewById(R.id.save));
        // The success toast is checked before handing back, so a failed save is caught at the
        // editor.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        handBack(history, bookmark);
    }

    private void visit(final String url) throws Exception {
        // Counts history rows before the visit so the wait below knows when this visit in
        // particular is stored.
        final int before = HistoryDatabase.getHistoryDatabase(app).getHistoryItemsCount();
        main.navigateToUrl(url);
        CustomWebView page = main.getCurrentWebView();
        // Fires the page-finished callback on the web view client by hand, since no page really
        // loads.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // Polls until the count exceeds the earlier one, so the next visit or query never runs
        // before this one is stored.
        waitFor(() -> HistoryDatabase.getHistoryDatabase(app).getHistoryItemsCount() > before);
    }

    // ---- what the screen shows ----

    private static RecyclerView list(HistoryActivity activity, Class<? extends Fragment> page) {
        // Looks through the attached fragments for one of the given class; both fragment classes
        // keep their list in a historyList field.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment instanceof HistoryFragment ? ((HistoryFragment) fragment).historyList
                        : ((BookmarksFragment) fragment).historyList;
            }
        }
        // Reached when that page has no attached fragment, for example before it was ever shown.
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static List<String> rows(RecyclerView list, int id) {
        // Runs the looper first so pending adapter changes are laid out; only attached children
        // are read, so rows scrolled out of view are not counted.
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), id));
        }
        return rows;
    }

    private static View row(RecyclerView list, String name) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the name exactly; if two rows share a name, the topmost one is returned.
            if (text(list.getChildAt(i), R.id.name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    // ---- the jobs ----

    @Test
    public void historyListsVisitsByDayOpensOneAndClearsAll() throws Exception {
        // Three visits in order a, b, c, each waited for, so each has its own stored time.
        main = startMain();
        visit("http://a.example/");
        visit("http://b.example/");
        visit("http://c.example/");
        // the visit of c was yesterday
        HistoryDatabase.getHistoryDatabase(app).getWritableDatabase().execSQL(
                "UPDATE history SET time = ? WHERE url = ?",
                new Object[]{System.currentTimeMillis() - 86400000L, "http://c.example/"});

        // After c is moved back one day, the list should show today's visits newest first, b then
        // a, then c under yesterday.
        HistoryActivity history = openHistory();
        click(history.findViewById(R.id.showHistory));
        assertTrue(history.findViewById(R.id.showHistory).isSelected());
        RecyclerView list = list(history, HistoryFragment.class);
        assertEquals(Arrays.asList("http://b.example/", "http://a.example/", "http://c.example/"), rows(list, R.id.url));
        // one day label per day
        assertEquals("今日", text(list.getChildAt(0), R.id.date));
        // The day label shows only on the first row of each day: row 1 shares row 0's day so its
        // label is gone, and row 2 starts yesterday.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.date).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.date).getVisibility());
        assertEquals("昨日", text(list.getChildAt(2), R.id.date));

        // a row goes back to the browser, which opens it
        click(list.getChildAt(1));
        // Tapping row 1 sets a result carrying a's URL and a false new-tab flag; the default of
        // true makes a missing extra fail.
        Intent result = shadowOf(history).getResultIntent();
        assertEquals("http://a.example/", result.getStringExtra("EXTRA_ID_URL"));
        assertFalse(result.getBooleanExtra("EXTRA_ID_NEW_TAB", true));
        handBack(main, history);
        // The browser, handed the result, loads the chosen URL in its current tab.
        assertEquals("http://a.example/", loadedUrl(main));

        // 全部清除, confirmed
        history = openHistory();
        click(history.findViewById(R.id.showHistory));
        list = list(history, HistoryFragment.class);
        // The list's parent holds the page's bottom button and empty view.
        View page = (View) list.getParent();
        // On the history page this button reads 全部清除; the same id is the 管理/关闭 toggle on the
        // bookmarks page.
        assertEquals("全部清除", text(page, R.id.clearHistory));
        click(page.findViewById(R.id.clearHistory));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清除浏览历史?", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog must empty the adapter, show the empty view with its text, and
        // delete every stored visit.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyContentDefault).getVisibility());
        assertEquals("暂无历史记录", text(page, R.id.emptyText));
        assertTrue(HistoryDatabase.getHistoryDatabase(app).getAllHistoryItems().isEmpty());
    }

    @Test
    public void daysTurnAtLocalMidnight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // At GMT+12 local midnight is noon UTC of the day before, so a day split on UTC rather
        // than local time would put both visits on one day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00"));
        try {
            main = startMain();
            visit("http://after.example/");
            visit("http://before.example/");
            // one visit a second after this morning's midnight, one a second before it
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            String update = "UPDATE history SET time = ? WHERE url = ?";
            HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
            // One second after and one second before midnight, the closest pair that must still
            // land on different days.
            database.getWritableDatabase().execSQL(update, new Object[]{midnight.getTimeInMillis() + 1000, "http://after.example/"});
            database.getWritableDatabase().execSQL(update, new Object[]{midnight.getTimeInMillis() - 1000, "http://before.example/"});

            HistoryActivity history = openHistory();
            click(history.findViewById(R.id.showHistory));
            RecyclerView list = list(history, HistoryFragment.class);
            assertEquals(Arrays.asList("http://after.example/", "http://before.example/"), rows(list, R.id.url));
            // The row just after midnight is today's and the one just before is yesterday's, each
            // with its own visible label.
            assertEquals(Arrays.asList("今日", "昨日"), rows(list, R.id.date));
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.date).getVisibility());
        } finally {
            // Restores the zone so later tests in the same run see the original default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aTurnedScreenKeepsItsPages() throws Exception {
        main = startMain();
        // This first opening only captures historyIntent and is finished at once.
        openHistory().finish();
        ActivityController<HistoryActivity> turned = Robolectric.buildActivity(HistoryActivity.class, historyIntent).setup();
        // recreate destroys and rebuilds the activity as a rotation does, so its fragments are
        // restored rather than newly made.
        turned.recreate();
        idle();
        HistoryActivity history = turned.get();
        newFolder(history, "工作");
        // A folder added after recreation must appear on the bookmarks page that list() finds, so
        // the restored page is the one being updated.
        assertEquals(Arrays.asList("工作"), rows(list(history, BookmarksFragment.class), R.id.name));
    }

    /** A long press in edit mode, then the finger moves the row onto another. */
    private static void drag(RecyclerView list, View from, View onto) {
        // Every event shares this down time; only the event times advance.
        long now = SystemClock.uptimeMillis();
        float x = from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        // a little past the other row's middle
        float to = onto.getTop() + onto.getHeight() / 2f + Math.signum(onto.getTop() - from.getTop()) * from.getHeight() / 4f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press after the touch-down starts the drag; the row must accept it, which in
        // these tests happens in edit mode.
        assertTrue(from.performLongClick());
        // Ten moves 20 ms apart carry the finger in equal steps from the start point to the end
        // point.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
        }
        // Lifting at the end point 300 ms after touch-down drops the row there.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    @Test
    public void bookmarksOpenFoldersReorderDeleteAndEdit() throws Exception {
        main = startMain();
        HistoryActivity history = openHistory();
        // History and bookmarks share one screen whose title is 书签/历史; the bookmarks page shows
        // first.
        assertEquals("书签/历史", text(history.getWindow().getDecorView(), R.id.titleText));
        RecyclerView list = list(history, BookmarksFragment.class);
        View page = (View) list.getParent();
        // The empty view shows before any folder or bookmark exists.
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyContentDefault).getVisibility());
        newFolder(history, "工作");
        newBookmark(history, "新闻", "http://news.example/");
        newBookmark(history, "天气", "http://weather.example/");
        // Rows come in creation order, with the folder first here because it was made first.
        assertEquals(Arrays.asList("工作", "新闻", "天气"), rows(list, R.id.name));

        // into the folder and back out
        click(row(list, "工作"));
        // Tapping a folder shows its own contents in the same list, which are empty here.
        assertTrue(rows(list, R.id.name).isEmpty());
        // Back inside a folder climbs out to the parent level instead of finishing the screen.
        history.onBackPressed();
        assertFalse(history.isFinishing());
        assertEquals(Arrays.asList("工作", "新闻", "天气"), rows(list, R.id.name));

        // 管理: 天气 dragged above 新闻; 关闭 stores the order
        click(page.findViewById(R.id.clearHistory));
        assertEquals("关闭", text(page, R.id.clearHistory));
        drag(list, row(list, "天气"), row(list, "新闻"));
        assertEquals(Arrays.asList("工作", "天气", "新闻"), rows(list, R.id.name));
        click(page.findViewById(R.id.clearHistory));
        assertEquals("管理", text(page, R.id.clearHistory));
        // The new order is stored only when edit mode is closed; the database then lists the three
        // in the dragged order.
        assertEquals("[工作, 天气, 新闻]", HistoryDatabase.getHistoryDatabase(app).getAllBookmarks("").toString());

        // 管理: 新闻 selected and deleted
        click(page.findViewById(R.id.clearHistory));
        // The delete button stays hidden until a row is selected; in edit mode a tap selects
        // rather than opens.
        assertEquals(View.GONE, page.findViewById(R.id.delete).getVisibility());
        click(row(list, "新闻"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete).getVisibility());
        click(page.findViewById(R.id.delete));
        assertEquals(Arrays.asList("工作", "天气"), rows(list, R.id.name));
        assertEquals("[工作, 天气]", HistoryDatabase.getHistoryDatabase(app).getAllBookmarks("").toString());

        // 编辑 opens the bookmark editor with the bookmark's data
        click(row(list, "天气").findViewById(R.id.edit));
        NewBookmarksActivity edit = child(history, NewBookmarksActivity.class);
        assertEquals("编辑书签", text(edit.getWindow().getDecorView(), R.id.titleText));
        assertEquals("天气", text(edit.getWindow().getDecorView(), R.id.bookmarkName));
        assertEquals("http://weather.example/", text(edit.getWindow().getDecorView(), R.id.bookmarkURL));
        assertTrue(edit.findViewById(R.id.addToBookmark).isSelected());

        // out of edit mode a tap opens the bookmark in the browser
        click(page.findViewById(R.id.clearHistory));
        click(row(list, "天气"));
        handBack(main, history);
        assertEquals("http://weather.example/", loadedUrl(main));
    }

    @Test
    public void newBookmarkWantsNameAndUrlAndGoesToTheHomeGridAndDesktop() throws Exception {
        main = startMain();
        HistoryActivity history = openHistory();
        newFolder(history, "工作");
        fromPopup(history, R.id.addBookmarks);
        NewBookmarksActivity bookmark = child(history, NewBookmarksActivity.class);
        View screen = bookmark.getWindow().getDecorView();
        assertEquals("新建书签", text(screen, R.id.titleText));
        // The save-position block stays hidden for a new bookmark.
        assertEquals(View.GONE, bookmark.findViewById(R.id.savePositionLayout).getVisibility());
        // The name is checked before the URL, and a failed check keeps the editor open.
        click(bookmark.findViewById(R.id.save));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        type(bookmark, R.id.bookmarkName, "地图");
        click(bookmark.findViewById(R.id.save));
        assertEquals("URL不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(bookmark.isFinishing());
        type(bookmark, R.id.bookmarkURL, "http://map.example/");
        click(bookmark.findViewById(R.id.bookmarkParentFolder));
        // Only the root and 工作 are offered; row 1 picks 工作.
        assertEquals("根目录/工作", pickFolder(bookmark, Arrays.asList("根目录", "工作"), 1));
        click(bookmark.findViewById(R.id.save));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        handBack(history, bookmark);
        RecyclerView list = list(history, BookmarksFragment.class);
        click(row(list, "工作"));
        // The saved bookmark appears inside 工作, not at the root.
        assertEquals(Arrays.asList("地图"), rows(list, R.id.name));

        // its editor puts it on the home grid (shown at once) and the desktop
        click(((View) list.getParent()).findViewById(R.id.clearHistory));
        click(row(list, "地图").findViewById(R.id.edit));
        NewBookmarksActivity edit = child(history, NewBookmarksActivity.class);
        // The editor shows the folder path the bookmark was saved under.
        assertEquals("根目录/工作", text(edit.getWindow().getDecorView(), R.id.bookmarkParentFolder));
        click(edit.findViewById(R.id.addToMainScreen));
        click(edit.findViewById(R.id.addToDesktop));
        click(edit.findViewById(R.id.save));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        handBack(history, edit);
        // The home grid shows the new tile right away, followed by the 添加 tile.
        assertEquals(Arrays.asList("地图", "添加"), homeTiles(main));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast the app sent is the launcher's install-shortcut request, named after
        // the bookmark.
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("地图", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // Polls until the database reports the URL among the home-grid items.
        waitFor(() -> HistoryDatabase.getHistoryDatabase(app).queryRecommendItems("http://map.example/"));
        // Adding it to the grid and desktop keeps it in the bookmarks.
        assertEquals(Arrays.asList("地图"), rows(list, R.id.name));

        // its editor with 书签 unticked takes it out of the bookmarks
        click(row(list, "地图").findViewById(R.id.edit));
        edit = child(history, NewBookmarksActivity.class);
        // Unticking 书签 hides the folder field, and saving removes the bookmark from its folder.
        click(edit.findViewById(R.id.addToBookmark));
        assertFalse(edit.findViewById(R.id.addToBookmark).isSelected());
        assertEquals(View.GONE, edit.findViewById(R.id.bookmarkParentFolder).getVisibility());
        click(edit.findViewById(R.id.save));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        handBack(history, edit);
        assertTrue(rows(list, R.id.name).isEmpty());
    }

    @Test
    public void foldersNestAndAFolderTwoLevelsDownListsItsBookmarks() throws Exception {
        main = startMain();
        HistoryActivity history = openHistory();
        newFolder(history, "a");
        fromPopup(history, R.id.addFolder);
        NewBookmarksFolderActivity folder = child(history, NewBookmarksFolderActivity.class);
        click(folder.findViewById(R.id.bookmarkParentFolder));
        // Folder b is made under a, picked at row 1.
        assertEquals("根目录/a", pickFolder(folder, Arrays.asList("根目录", "a"), 1));
        type(folder, R.id.bookmarkFolderName, "b");
        click(folder.findViewById(R.id.save));
        handBack(history, folder);

        // the bookmark editor offers the second level as well
        fromPopup(history, R.id.addBookmarks);
        NewBookmarksActivity bookmark = child(history, NewBookmarksActivity.class);
        click(bookmark.findViewById(R.id.bookmarkParentFolder));
        // The bookmark editor lists all three levels; row 2 picks b, giving the path 根目录/a/b.
        assertEquals("根目录/a/b", pickFolder(bookmark, Arrays.asList("根目录", "a", "b"), 2));
        type(bookmark, R.id.bookmarkName, "深处");
        type(bookmark, R.id.bookmarkURL, "http://deep.example/");
        click(bookmark.findViewById(R.id.save));
        handBack(history, bookmark);
        // a new folder's parent can only be the root or a top-level folder
        fromPopup(history, R.id.addFolder);
        folder = child(history, NewBookmarksFolderActivity.class);
        click(folder.findViewById(R.id.bookmarkParentFolder));
        // The folder editor lists only the root and a, never b, so folders nest at most two deep;
        // this folder is left unsaved.
        assertEquals("根目录", pickFolder(folder, Arrays.asList("根目录", "a"), 0));

        RecyclerView list = list(history, BookmarksFragment.class);
        // The root level shows only a, since b and the bookmark sit deeper.
        assertEquals(Arrays.asList("a"), rows(list, R.id.name));
        click(row(list, "a"));
        assertEquals(Arrays.asList("b"), rows(list, R.id.name));
        click(row(list, "b"));
        assertEquals(Arrays.asList("深处"), rows(list, R.id.name));
        // Each back climbs one level: b's contents, then a's, then the root, and a back at the
        // root finishes the screen.
        history.onBackPressed();
        assertEquals(Arrays.asList("b"), rows(list, R.id.name));
        history.onBackPressed();
        assertEquals(Arrays.asList("a"), rows(list, R.id.name));
        history.onBackPressed();
        assertTrue(history.isFinishing());
    }

    @Test
    public void addToHomeModeAddsAVisitAndABookmark() throws Exception {
        main = startMain();
        visit("http://seen.example/");
        HistoryActivity history = openHistory();
        newFolder(history, "f");
        newBookmark(history, "收藏", "http://kept.example/");
        // Finished so the add-to-home screen below is a separate instance.
        history.finish();

        // the history screen in add-to-home mode
        HistoryActivity add = start(HistoryActivity.class, new Intent(historyIntent).putExtra("IntentAddToMainScreen", true));
        assertEquals("添加到首页", text(add.getWindow().getDecorView(), R.id.titleText));
        // In this mode the popup button and the bookmark page's bottom bar are hidden.
        assertEquals(View.GONE, add.findViewById(R.id.rightText).getVisibility());
        RecyclerView list = list(add, BookmarksFragment.class);
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.bottomContent).getVisibility());
        click(row(list, "f"));
        // Back still leaves a folder before it would finish the screen.
        add.onBackPressed();
        assertFalse(add.isFinishing());
        assertEquals(Arrays.asList("f", "收藏"), rows(list, R.id.name));
        // Each row's button reads 添加 and switches to 已添加 once the item is on the grid.
        assertEquals("添加", text(row(list, "收藏"), R.id.addToMainScreen));
        click(row(list, "收藏").findViewById(R.id.addToMainScreen));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已添加", text(row(list, "收藏"), R.id.addToMainScreen));

        click(add.findViewById(R.id.showHistory));
        RecyclerView visits = list(add, HistoryFragment.class);
        // The history page offers the same button on each visit row.
        assertEquals("添加", text(visits.getChildAt(0), R.id.addToMainScreen));
        click(visits.getChildAt(0).findViewById(R.id.addToMainScreen));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        final HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
        // Waits until both URLs are stored as home-grid items before returning to the browser.
        waitFor(() -> database.queryRecommendItems("http://kept.example/") && database.queryRecommendItems("http://seen.example/"));
        // the home grid shows both when the browser comes back
        backToMain();
        List<String> tiles = homeTiles(main);
        // The grid has three tiles, with the bookmark first.
        assertEquals(3, tiles.size());
        assertEquals("收藏", tiles.get(0));

        // 已添加 takes the bookmark off the grid again
        click(add.findViewById(R.id.showBookmarks));
        // Tapping 已添加 removes the item from the grid; the wait makes sure the removal is stored
        // before the grid is checked.
        click(row(list, "收藏").findViewById(R.id.addToMainScreen));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !database.queryRecommendItems("http://kept.example/"));
        backToMain();
        // One tile fewer, and none named 收藏.
        assertEquals(2, homeTiles(main).size());
        assertFalse(homeTiles(main).contains("收藏"));
    }
}
