/*
 * Checks the football and NBA cards on the cards page. The football list holds four matches in a
 * height of two rows until its arrow expands it. Its video link must load a football page address.
 * The NBA card shows one tab per day from yesterday on, and a game's info link loads that day's
 * NBA page. Its arrow sets the pager height to fit all the day's games. Two further tests check
 * that the NBA arrow does nothing before the days arrive, and that it still works after the
 * activity is recreated.
 */
package com.prirotec.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirotec.R;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.ScreenUtil;

import contentserver.ContentServer;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: the football and NBA cards; their links open in the browser.
 */
public class SportsCardsTest extends CardsTestBase {

    private static final String PAGES = "http://m.api.portal.example:3001/page/";

    @Test
    public void matchesShowExpandAndTheirLinksOpen() throws Exception {
        MainActivity main = startMain();
        View root = openCards(main);

        // football: this week's round of the league, two matches until the arrow shows all four
        final RecyclerView football = (RecyclerView) root.findViewById(R.id.football_games);
        waitFor(() -> football.getAdapter().getItemCount() == 4);
        idle();
        // Each row is 125 before scaling: collapsed it shows 2 × 125 = 250, and expanded 4 × 125 =
        // 500, both passed through ScreenUtil.getScalePxValue.
        assertEquals(ScreenUtil.getScalePxValue(2 * 125), football.getHeight());
        tap(root, R.id.football_expand);
        assertEquals(ScreenUtil.getScalePxValue(4 * 125), football.getHeight());
        View match = football.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(text(match, R.id.gamePlayerLeft).isEmpty());
        match.findViewById(R.id.gameVideo).performClick();
        // The loaded address is also the assertion message, so a failure shows it. The expected
        // form is football/0/ followed by eight digits, then /0/1.
        assertTrue(loadedUrl(main), loadedUrl(main).matches(PAGES + "football/0/\\d{8}/0/1"));

        // NBA: a tab per day from yesterday on, the day's games, links to the browser
        root = openCards(main);
        final TabLayout tabs = (TabLayout) root.findViewById(R.id.nbaTab);
        waitFor(() -> tabs.getTabCount() == 4);
        // 86400000 ms is one day, so the first tab's label must start with yesterday's month and
        // day in MM-dd form.
        String yesterday = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertTrue(tabs.getTabAt(0).getText().toString().startsWith(yesterday));
        ViewPager pager = (ViewPager) root.findViewById(R.id.nbaPager);
        RecyclerView games = (RecyclerView) pager.getChildAt(0).findViewById(R.id.games);
        View game = games.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已结束", text(game, R.id.gameStatus));
        game.findViewById(R.id.gameInfo).performClick();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        // The same yesterday as an eight-digit yyyyMMdd day sits in the NBA page address, followed
        // by /0/2.
        assertEquals(PAGES + "nba/" + day + "/0/2", loadedUrl(main));

        // the arrow opens the day to all its games
        root = openCards(main);
        // The row count is read before the tap. The expanded pager height must then equal rows ×
        // 125, scaled, as read from the layout params rather than the measured height.
        int rows = games.getAdapter().getItemCount();
        tap(root, R.id.nba_expand);
        idle();
        idle();
        assertEquals(ScreenUtil.getScalePxValue(rows * 125), pager.getLayoutParams().height);
    }

    @Test
    public void theNbaArrowWaitsForItsDays() throws Exception {
        // Set before startMain, so the very first request for the NBA days already meets the
        // unreachable server.
        System.setProperty(ContentServer.OUTAGE, "down");
        MainActivity main = startMain();
        View root = openCards(main);
        // no day yet (still asking, then the server is out of reach): the arrow does nothing
        tap(root, R.id.nba_expand);
        // The first tap lands while the request may still be pending, and the second after 500 ms.
        // Neither may add a tab or turn the arrow from rotation 0.
        Thread.sleep(500);
        tap(root, R.id.nba_expand);
        assertEquals(0, ((TabLayout) root.findViewById(R.id.nbaTab)).getTabCount());
        assertEquals(0f, root.findViewById(R.id.nba_expand).getRotation(), 0f);
    }

    @Test
    public void theNbaArrowStillOpensTheDayAfterTheScreenTurns() throws Exception {
        MainActivity main = startMain();
        final TabLayout tabs = (TabLayout) openCards(main).findViewById(R.id.nbaTab);
        waitFor(() -> tabs.getTabCount() == 4);
        // Robolectric's recreate rebuilds the activity as on a screen turn. mainController.get()
        // then gives the new instance, so every view is looked up again from it.
        mainController.recreate();
        idle();
        mainController.get().showSecondMain();
        idle();
        final View root = mainController.get().findViewById(R.id.second_main);
        waitFor(() -> ((TabLayout) root.findViewById(R.id.nbaTab)).getTabCount() == 4);
        ViewPager pager = (ViewPager) root.findViewById(R.id.nbaPager);
        // The height before the tap. Any growth passes, because the number of rows is not pinned
        // in this test.
        int collapsed = pager.getLayoutParams().height;
        tap(root, R.id.nba_expand);
        idle();
        assertTrue(pager.getLayoutParams().height > collapsed);
    }
}
