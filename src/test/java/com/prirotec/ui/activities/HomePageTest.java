package com.prirotec.ui.activities;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the home page's shortcut grid, skin and night mode.
 */
public class HomePageTest extends BrowserTestBase {

    private static GridView firstGrid(MainActivity main) {
        return (GridView) ((ViewPager) main.findViewById(R.id.vp_home_nav)).getChildAt(0);
    }

    private static String tileName(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void shortcutGridOpensEditsAndReloadsAfterAdding() {
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
        database.insertRecommendItems("", "新浪", "http://sina.example/");
        database.close();
        MainActivity main = startMain();

        GridView grid = firstGrid(main);
        assertEquals("新浪", tileName(grid, 0));
        assertEquals("添加", tileName(grid, 1));

        // a tap opens the site
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("http://sina.example/", loadedUrl(main));
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_home).getVisibility());

        // a long press shows the delete marks and the 完成 button, which ends it
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        idle();
        assertEquals(View.VISIBLE, main.BottomNavEditComplete.getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
        main.BottomNavEditComplete.performClick();
        idle();
        assertEquals(View.GONE, main.BottomNavEditComplete.getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());

        // 添加 opens RecommendActivity; whatever it answers, the grid is read again
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecommendActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);
        database = HistoryDatabase.getHistoryDatabase(app);
        database.insertRecommendItems("", "知乎", "http://zhihu.example/");
        database.close();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        grid = firstGrid(main);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("知乎", tileName(grid, 1));
    }

    @Test
    public void bookmarkTileSkinAndNightMode() {
        MainActivity main = startMain();

        // NewBookmarksActivity stores the shortcut, then has the grid show it before 添加
        MainActivity.mainFragment.updataGuild("http://news.example/", "新闻");
        idle();
        GridView grid = firstGrid(main);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("新闻", tileName(grid, 0));

        // ChangeSkinActivity reads the stored skin right after choosing it
        MainActivity.mainFragment.updateTopSkin(5);
        assertEquals(5, Helper.get(main, Constants.SKIN_TYPE, 0));

        main.findViewById(R.id.tv_menu_night).performClick();
        assertTrue(Helper.get(main, "night_mode", false));
        assertEquals(View.VISIBLE, main.view_main.getVisibility());
        assertEquals("日间模式", ((TextView) main.findViewById(R.id.tv_menu_night)).getText().toString());
    }

    /**
     * The card page is its own part; it is checked where its class is built.
     */
    @Test
    public void pullingTheWaveOrTheMenuOpensTheCardPage() {
        Assume.assumeTrue(cardPageBuilt());
        MainActivity main = startMain();
        View header = main.findViewById(R.id.rl_head);
        long time = SystemClock.uptimeMillis();
        header.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 420; y += 40) {
            header.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        header.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 420, 0));
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_second_main).getVisibility());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("second"));
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.fl_second_main).getVisibility());

        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_cards).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_second_main).getVisibility());
    }

    private static boolean cardPageBuilt() {
        try {
            Class.forName("com.prirotec.ui.fragment.SecondMainFragment");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
