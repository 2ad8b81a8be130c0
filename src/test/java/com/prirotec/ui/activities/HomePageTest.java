/*
 * Exercises two gestures on MainActivity's home page. The first is a long press on the first page
 * of the shortcut grid, which is seeded through HistoryDatabase before the activity starts. The
 * grid shows the seeded tile followed by an add tile, and the long press shows delete marks plus a
 * done button that ends the mode. The second is a synthesized downward drag on the header, which
 * must show the second container with its fragment until Back hides it again.
 */
package com.prirotec.ui.activities;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 2: the home page's shortcut grid and wave header (the skin, night mode and new tiles are
 * in ChangeSkinTest, NightModeAndSearchTest and HistoryAndBookmarksTest).
 */
public class HomePageTest extends BrowserTestBase {

    private static GridView firstGrid(MainActivity main) {
        // Takes the nav pager's child 0 as the first grid page, so the pager must already have
        // laid out page 0.
        return (GridView) ((ViewPager) main.findViewById(R.id.vp_home_nav)).getChildAt(0);
    }

    private static String tileName(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void aLongPressOnTheShortcutGridEntersDeleteModeWhichDoneEnds() {
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(app);
        // Seeds one recommend row before the activity starts, so the first grid shows that tile
        // and then the add tile. The handle is closed before MainActivity opens the database.
        database.insertRecommendItems("", "新浪", "http://sina.example/");
        database.close();
        MainActivity main = startMain();

        GridView grid = firstGrid(main);
        assertEquals("新浪", tileName(grid, 0));
        assertEquals("添加", tileName(grid, 1));
        // (a tap on a tile, and 添加 with the grid read again, are in RecommendSitesTest)
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        // Runs the main looper so that any posted view updates land before the checks.
        idle();
        assertEquals(View.VISIBLE, main.BottomNavEditComplete.getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
        main.BottomNavEditComplete.performClick();
        idle();
        assertEquals(View.GONE, main.BottomNavEditComplete.getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void pullingTheWaveDownOpensTheCardPageAndBackClosesIt() {
        MainActivity main = startMain();
        View header = main.findViewById(R.id.rl_head);
        long time = SystemClock.uptimeMillis();
        // The drag starts with ACTION_DOWN at y 20. It moves every 40 pixels from 60 to 420, ten
        // moves whose event times grow with y, and ends with ACTION_UP at 420, a 400-pixel pull.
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
    }
}
