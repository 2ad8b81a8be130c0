/*
 * Checks the star-sign card: the default sign, the twelve-sign chooser dialog, and the chosen sign
 * stored under DEFAULT_FORTUNE. It also checks that the four period pages of the ViewPager stay in
 * step with their radio buttons and that a rebuilt activity shows the kept sign. Expected texts
 * are fetched through fromServer with a separate request, so they match whatever the server sends
 * instead of being fixed.
 */
package com.prirotec.ui.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.prirotec.R;
import com.prirotec.model.adapters.FortuneAdapter;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: the star-sign card: the chooser, the four periods, the sign kept.
 */
public class FortuneCardTest extends CardsTestBase {

    /**
     * Gets the view of the pager fragment at position; it is null until that fragment's view has
     * been created.
     */
    private static View page(View root, int position) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager_fortune);
        return ((Fragment) ((FortuneAdapter) pager.getAdapter()).getItem(position)).getView();
    }

    /**
     * Calls the same endpoint the card uses, URL_FORTUNE followed by sign, period and key, and
     * returns one string field of the JSON body. The call blocks on the test thread.
     */
    private static String fromServer(String sign, String period, String field) throws Exception {
        String url = Constants.URL_FORTUNE + sign + "&type=" + period + "&key=YOUR_API_KEY";
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return new JSONObject(body).getString(field);
    }

    @Test
    public void aChosenSignShowsItsFourPeriodsAndIsKept() throws Exception {
        MainActivity main = startMain();
        final View root = openCards(main);
        assertEquals("白羊座", text(root, R.id.tv_fortune_more));
        // The first page counts as filled once its text begins with the index prefix.
        waitFor(() -> text(page(root, 0), R.id.tv_comprehensive).startsWith("综合指数："));

        tap(root, R.id.tv_fortune_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView signs = (ListView) dialog.findViewById(R.id.lv_fortune);
        assertEquals(12, signs.getAdapter().getCount());
        // The current sign, first in the list, carries the selected mark.
        assertEquals(View.VISIBLE, signs.getChildAt(0).findViewById(R.id.iv_fortune_selected).getVisibility());
        // Picking row 4 closes the dialog, puts 狮子座 in the header and stores it.
        signs.performItemClick(signs.getChildAt(4), 4, 4);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("狮子座", text(root, R.id.tv_fortune_more));
        assertEquals("狮子座", Helper.get(main, "DEFAULT_FORTUNE", ""));

        // today's and next week's horoscopes of the new sign
        final String today = "综合指数：" + fromServer("狮子座", "today", "all");
        waitFor(() -> text(page(root, 0), R.id.tv_comprehensive).equals(today));
        tap(root, R.id.rb_next_week);
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager_fortune);
        // The next-week button moves the pager to page 3, the last of the four.
        assertEquals(3, pager.getCurrentItem());
        final String nextWeek = fromServer("狮子座", "nextweek", "health");
        waitFor(() -> text(page(root, 3), R.id.tv_health).equals(nextWeek));
        // a swipe to tomorrow checks its button
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) root.findViewById(R.id.rb_tomorror)).isChecked());

        // the page made again shows the kept sign
        MainActivity again = startMain();
        View cards = openCards(again);
        assertEquals("狮子座", text(cards, R.id.tv_fortune_more));
    }
}
