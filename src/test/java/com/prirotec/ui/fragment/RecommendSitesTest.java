/*
 * Checks the recommended-sites screen reached from the 添加 tile of the home grid. The first test
 * fetches two categories from the content server and adds one site by tapping it. It then saves a
 * site of the user's own and asserts that the home grid, read again on return, holds both sites
 * before 添加. The second test sets ContentServer.OUTAGE to "error" and then to "down", after one
 * good fetch. It asserts that the eight cached sites still show, that the spinner always goes
 * away, and that the error answer did not overwrite the cache.
 */
package com.prirotec.ui.fragment;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.RecommendActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the recommended sites and one's own site, added to the home grid.
 */
public class RecommendSitesTest extends CardsTestBase {

    /**
     * Takes the grid on the first page of the home ViewPager. 添加 is its last tile: it is position
     * 0 while the grid is empty, and position 2 once two sites are added.
     */
    private static GridView homeGrid(MainActivity main) {
        return (GridView) ((ViewPager) main.findViewById(R.id.vp_home_nav)).getChildAt(0);
    }

    private static String tile(GridView grid, int position) {
        return text(grid.getChildAt(position), R.id.tv_name);
    }

    /** The home grid's 添加 tile opens the recommended sites. */
    private RecommendActivity openSites(MainActivity main) {
        GridView home = homeGrid(main);
        assertEquals("添加", tile(home, 0));
        home.performItemClick(home.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecommendActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);
        // Builds RecommendActivity from the very intent MainActivity started, so its extras arrive
        // as they would in the app.
        return Robolectric.buildActivity(RecommendActivity.class, started.intent).setup().get();
    }

    @Test
    public void sitesFromTheServerAndOnesOwnAreAddedToTheHomeGrid() throws Exception {
        MainActivity main = startMain();
        GridView home;
        RecommendActivity recommend = openSites(main);

        // the hot sites, then a tap adds one to the home page
        final GridView sites = (GridView) recommend.findViewById(R.id.gv_content);
        // The first category has eight sites. The idle pass lets the grid lay out its children
        // before getChildAt reads position 1.
        waitFor(() -> sites.getAdapter().getCount() == 8);
        idle();
        assertEquals("新浪", ((TextView) sites.getChildAt(1).findViewById(R.id.tv_hot_name)).getText().toString());
        sites.performItemClick(sites.getChildAt(1), 1, 1);
        // The tap is checked in the database, not on screen: a recommend row for the tapped site's
        // address must exist.
        assertTrue(HistoryDatabase.getHistoryDatabase(app).queryRecommendItems("http://m.api.portal.example:3001/page/site/0/1"));

        // another category
        recommend.findViewById(R.id.tv_shopping).performClick();
        // The same GridView shows the new category, so sites is still valid here and now counts
        // six.
        waitFor(() -> sites.getAdapter().getCount() == 6);
        idle();
        assertEquals("天猫", ((TextView) sites.getChildAt(2).findViewById(R.id.tv_hot_name)).getText().toString());

        // 自定义: a name and an address of one's own
        View custom = recommend.findViewById(R.id.tv_custom);
        long time = SystemClock.uptimeMillis();
        // A real down and up pair, 50 ms apart, goes through the view's touch handling, where
        // performClick would skip it.
        custom.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        custom.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        ((EditText) recommend.findViewById(R.id.et_custom_name)).setText("我的站");
        ((EditText) recommend.findViewById(R.id.et_custom_url)).setText("http://my.example/");
        recommend.findViewById(R.id.tv_custom_save).performClick();
        assertTrue(recommend.isFinishing());

        // back on the home page, the grid is read again
        backToMain();
        home = homeGrid(main);
        // Three tiles in order: the site tapped in the list, the user's own site, and 添加 last.
        assertEquals(3, home.getAdapter().getCount());
        assertEquals("新浪", tile(home, 0));
        assertEquals("我的站", tile(home, 1));
        assertEquals("添加", tile(home, 2));
        home.performItemClick(home.getChildAt(1), 1, 1);
        // Tapping the user's own tile must load its address exactly as typed.
        assertEquals("http://my.example/", loadedUrl(main));
    }

    @Test
    public void sitesOnceFetchedStillShowWhenTheServerFailsOrIsOutOfReach() throws Exception {
        MainActivity main = startMain();
        RecommendActivity recommend = openSites(main);
        final GridView sites = (GridView) recommend.findViewById(R.id.gv_content);
        waitFor(() -> sites.getAdapter().getCount() == 8);
        recommend.finish();

        // an error page is not a list of sites: the cached ones show, the spinner goes
        System.setProperty(ContentServer.OUTAGE, "error");
        recommend = openSites(main);
        final View spinner = recommend.findViewById(R.id.progress_bar);
        final GridView cached = (GridView) recommend.findViewById(R.id.gv_content);
        // The spinner going away marks the end of loading. Counting before that could see the grid
        // before the cached sites are filled in.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(8, cached.getAdapter().getCount());
        // a category never fetched: the spinner goes all the same
        recommend.findViewById(R.id.tv_shopping).performClick();
        // Switching category shows the spinner at once, and it must still go away although nothing
        // was ever cached for this category.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> spinner.getVisibility() == View.GONE);
        recommend.finish();

        // out of reach: still the same sites (the error page did not replace them in the cache)
        System.setProperty(ContentServer.OUTAGE, "down");
        recommend = openSites(main);
        final View waiting = recommend.findViewById(R.id.progress_bar);
        waitFor(() -> waiting.getVisibility() == View.GONE);
        idle();
        GridView shown = (GridView) recommend.findViewById(R.id.gv_content);
        // Eight sites with 新浪 at position 1 again. This could not pass if the error answer had
        // replaced the cached list.
        assertEquals(8, shown.getAdapter().getCount());
        assertEquals("新浪", ((TextView) shown.getChildAt(1).findViewById(R.id.tv_hot_name)).getText().toString());
    }
}
