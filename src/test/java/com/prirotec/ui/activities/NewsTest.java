/*
 * Drives the news pager's 13 channel fragments, each a pull-to-refresh list filled from
 * ContentServer. The OUTAGE system property makes that server answer error pages or be out of
 * reach, and clearing it brings the server back. Rows are awaited with the base class's rowCount
 * and waitFor before any tap or pull. The tests cover opening a story, a pull-down refresh, a
 * pull-up load of more rows, cached news after starts that got only errors, and a failure that
 * arrives after the activity is destroyed.
 */
package com.prirotec.ui.activities;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirotec.R;
import com.prirotec.entity.NewsInfo;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the news panel's 13 channels, read from the news server.
 */
public class NewsTest extends BrowserTestBase {

    /**
     * Expected titles in pager order; the array length is also the channel count.
     */
    private static final String[] CHANNELS = {"头条", "国内", "国际", "社会", "娱乐", "体育", "军事", "科技", "财经",
            "时尚", "汽车", "游戏", "笑话"};

    private static PullToRefreshListView channel(MainActivity main, int position) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.MainNewsPager);
        // getView is null until the fragment has a view, so this works only for channels that the
        // pager has already created.
        return (PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position)
                .getView().findViewById(R.id.lv_news);
    }

    /**
     * Drags the list's header down (or its footer up) far enough and lets go.
     */
    private static void pull(PullToRefreshListView view, boolean down) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag starts 10 pixels inside the top or bottom edge and moves in 40-pixel steps
        // toward the other side.
        float start = down ? 10 : view.getHeight() - 10;
        float step = down ? 40 : -40;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, start, 0));
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, start + step, 0));
        idle();
        // The second move jumps to 25 steps, 1000 pixels from the start. The looper runs between
        // events so the list can react to each one.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, start + 25 * step, 0));
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, start + 25 * step, 0));
    }

    @Test
    public void everyChannelLoadsOpensRefreshesAndAddsMore() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.MainNewsPager);
        assertEquals(CHANNELS.length, pager.getAdapter().getCount());
        for (int i = 0; i < CHANNELS.length; i++) {
            assertEquals(CHANNELS[i], pager.getAdapter().getPageTitle(i));
            final ListView list = channel(main, i).getRefreshableView();
            waitFor(() -> rowCount(list) > 0);
            // a tap on the first story opens it in the browser
            pager.setCurrentItem(i, false);
            idle();
            // The list's adapter wraps the news adapter with header views, so the first story is
            // item 0 of the wrapped adapter but position 1 of the list.
            NewsInfo.DataBean story = (NewsInfo.DataBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
            // Child 1 and position 1 skip the header row and tap the first story.
            list.performItemClick(list.getChildAt(1), 1, 1);
            // The channel title is the assertion message, naming the channel that failed.
            assertEquals(CHANNELS[i], story.getUrl(), loadedUrl(main));
            main.onBackPressed();
        }

        // pull down for a refresh (国内), pull up for more (国际)
        pager.setCurrentItem(1, false);
        idle();
        final PullToRefreshListView inner = channel(main, 1);
        // Row count before the pull. The wait needs it to grow, and then the refresh header to
        // hide again.
        final int first = rowCount(inner.getRefreshableView());
        pull(inner, true);
        waitFor(() -> rowCount(inner.getRefreshableView()) > first);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("刷新了"));
        waitFor(() -> !inner.isShownHeader());

        pager.setCurrentItem(2, false);
        idle();
        final PullToRefreshListView world = channel(main, 2);
        final int shown = rowCount(world.getRefreshableView());
        // Scrolling to the last row puts the list at its end, so the upward pull asks for more
        // rows.
        world.getRefreshableView().setSelection(shown);
        idle();
        pull(world, false);
        waitFor(() -> rowCount(world.getRefreshableView()) > shown);

        pager.setCurrentItem(0, false);
        idle();
        ListView head = channel(main, 0).getRefreshableView();
        // the close mark of a row reaches the browser
        head.getChildAt(1).findViewById(R.id.iv_close_article).performClick();
        assertEquals("将减少此类内容推荐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorPageLeavesEachChannelItsCachedNews() throws Exception {
        startMain();
        for (int i = 0; i < CHANNELS.length; i++) {
            final ListView list = channel(mainController.get(), i).getRefreshableView();
            waitFor(() -> rowCount(list) > 0);
        }
        // The activity is fully torn down so that the next start loads again, with only the news
        // kept from this start.
        mainController.pause().stop().destroy();

        // the news server answers error pages for a whole start, and for the next one
        System.setProperty(ContentServer.OUTAGE, "error");
        startMain();
        // The sleep gives the failing requests time to complete, and idle then runs their
        // callbacks on the main looper.
        Thread.sleep(1000);
        idle();
        mainController.pause().stop().destroy();
        // This third start still has the error property set, yet every channel must show rows from
        // the news kept since the first start.
        MainActivity main = startMain();
        for (int i = 0; i < CHANNELS.length; i++) {
            final ListView list = channel(main, i).getRefreshableView();
            waitFor(() -> rowCount(list) > 0);
        }
    }

    @Test
    public void aPullAfterAStartOutOfReachShowsTheNewsAndAFailureAfterLeavingIsNoCrash() throws Exception {
        // The server is out of reach from the very first start, so after the wait the first two
        // channels have no rows.
        System.setProperty(ContentServer.OUTAGE, "down");
        MainActivity main = startMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.MainNewsPager);
        Thread.sleep(1500);
        idle();
        assertEquals(0, rowCount(channel(main, 0).getRefreshableView()));
        assertEquals(0, rowCount(channel(main, 1).getRefreshableView()));

        // the server is back: a pull brings the news (头条, 国内)
        System.clearProperty(ContentServer.OUTAGE);
        for (int i = 0; i < 2; i++) {
            // Each channel is made current before its pull, as a user would see it.
            pager.setCurrentItem(i, false);
            idle();
            final PullToRefreshListView list = channel(main, i);
            pull(list, true);
            waitFor(() -> rowCount(list.getRefreshableView()) > 0 && !list.isShownHeader());
        }

        // out of reach again: a pull, then the browser is left before the failure comes
        System.setProperty(ContentServer.OUTAGE, "down");
        pull(channel(main, 1), true);
        pager.setCurrentItem(0, false);
        idle();
        pull(channel(main, 0), true);
        // The activity is destroyed while both pulls are pending. The late failure must only show
        // its toast, without throwing.
        mainController.pause().stop().destroy();
        Thread.sleep(1500);
        idle();
        assertEquals("刷新失败", ShadowToast.getTextOfLatestToast());
    }
}
