/*
 * Gives the activity tests one way to start MainActivity and to wait under Robolectric's paused
 * main looper. Before each test it starts the content server, clears the database singleton and
 * re-enables ButterKnife clicks. After each test it lets go of the image loader and clears the
 * outage switch. idle and waitFor advance the looper, and waitFor also sleeps so answers from
 * other threads can arrive.
 */
package com.prirotec.ui.activities;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;

import butterknife.internal.DebouncingOnClickListener;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement content server and the browser as the app does, and waits for the
 * answers that come back on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BrowserTestBase {

    /**
     * Read when each test instance is built, so every test sees its own application.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startServerAndForgetOldDatabase() throws Exception {
        ContentServer.start();
        // the database helper is a process-wide singleton; each test has a new app and files
        Field field = HistoryDatabase.class.getDeclaredField("mHistoryDatabase");
        field.setAccessible(true);
        // With the static field cleared, the next getHistoryDatabase builds a helper on this
        // test's application.
        field.set(null, null);
    }

    /**
     * ButterKnife's click handlers share one static switch that a click turns off until the next
     * frame; a test that ended before that frame would leave it off for the next one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The image loader outlives the test's app: its queue of news pictures would hold up the
     * next test's pictures, so it is let go and the next app sets it up anew.
     */
    @After
    public void releaseImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    @After
    public void endOutage() {
        // System properties last for the whole JVM, so an outage set by one test would otherwise
        // reach every test after it.
        System.clearProperty(ContentServer.OUTAGE);
    }

    protected MainActivity startMain() {
        // setup() runs create, start and resume, and idle() then runs what those posted.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainController.get();
    }

    /**
     * The browser comes back to the front after the screens opened over it.
     */
    protected void backToMain() {
        // Runs the lifecycle of an activity that was covered and then shown again, in the order
        // the platform uses.
        mainController.pause().stop().restart().start().resume();
        idle();
    }

    /**
     * The names on the first page of the home grid, which the home button shows.
     */
    protected static List<String> homeTiles(MainActivity main) {
        main.findViewById(R.id.tv_nav_home).performClick();
        idle();
        // The pager's first child is taken as its first page. Only the tiles the grid has created
        // as children are read.
        GridView grid = (GridView) ((ViewPager) main.findViewById(R.id.vp_home_nav)).getChildAt(0);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return tiles;
    }

    protected static void idle() {
        // Advances the main looper's clock by 200 ms and runs every message that falls due,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Lets the main thread run until condition holds (server answers arrive on OkHttp threads).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds, each 200 ms of looper time and 50 ms of real sleep. The condition is
        // checked after the looper runs, so posted answers count.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    protected static String loadedUrl(MainActivity main) {
        return shadowOf(main.getCurrentWebView()).getLastLoadedUrl();
    }

    /**
     * The rows of a list, without the list's own header and footer views.
     */
    protected static int rowCount(ListView list) {
        Adapter adapter = list.getAdapter();
        // A list with a header or footer wraps its adapter, and unwrapping it leaves those views
        // out of the count. A missing adapter counts as 0 rows.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }
}
