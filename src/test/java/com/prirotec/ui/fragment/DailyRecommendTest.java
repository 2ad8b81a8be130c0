/*
 * Checks the daily recommendation grid on the card page. It first fills with three items from the
 * server, and each tap on the more button extends it until every item is shown, then wraps around.
 * A tapped item loads its page in the browser and hides the card page.
 */
package com.prirotec.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.ui.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Job 2: the daily recommendations (portal ads slot 6).
 */
public class DailyRecommendTest extends CardsTestBase {

    @Test
    public void recommendationsGrowByThreeAndOpenTheirSite() throws Exception {
        MainActivity main = startMain();
        View root = openCards(main);
        final GridView grid = (GridView) root.findViewById(R.id.gv_recommend);
        // Waits for the server's first batch; idle() then lays out the grid so getChildAt returns
        // its views.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        idle();
        assertEquals("家常菜谱", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_rec_name)).getText().toString());

        // 换一批 shows three more; the grid shows every row
        tap(root, R.id.tv_more_recommend);
        idle();
        assertEquals(6, grid.getAdapter().getCount());
        // The child count equalling the adapter count shows that all six rows are laid out, not
        // just some of them.
        assertEquals(6, grid.getChildCount());
        assertEquals("摄影技巧", ((TextView) grid.getChildAt(5).findViewById(R.id.tv_rec_name)).getText().toString());

        // then nine, then all ten; the next batch starts over at six
        tap(root, R.id.tv_more_recommend);
        assertEquals(9, grid.getAdapter().getCount());
        tap(root, R.id.tv_more_recommend);
        assertEquals(10, grid.getAdapter().getCount());
        tap(root, R.id.tv_more_recommend);
        assertEquals(6, grid.getAdapter().getCount());

        // performItemClick with view, position and id all at 4 reaches the grid's item listener as
        // a real tap would.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals("http://m.api.portal.example:3001/page/rec/4", loadedUrl(main));
        // The card page's frame is hidden so that the loaded page is what shows.
        assertEquals(View.GONE, main.findViewById(R.id.fl_second_main).getVisibility());
    }
}
