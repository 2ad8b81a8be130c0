/*
 * Checks that the card page keeps its order and visibility through pinning a card, editing cards
 * in CardManageActivity, and rebuilding MainActivity. Order is read from layout rules: each card's
 * RelativeLayout BELOW rule names the view above it, so the first card sits under rl_bg_edittext.
 * Pausing and resuming main makes the card page apply what management stored, and a second
 * startMain shows only stored state. The steps build on one another and must stay in this order.
 */
package com.prirotec.ui.fragment;

import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirotec.R;
import com.prirotec.adapter.ItemDragHelperCallback;
import com.prirotec.ui.activities.CardManageActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: pinning a card, card management, and the order and switches after the page is made
 * again.
 */
public class CardOrderTest extends CardsTestBase {

    /**
     * Returns the id held in the card's BELOW rule, meaning the view it is laid under;
     * RelativeLayout gives 0 when no such rule is set.
     */
    private static int below(View root, int card) {
        return ((RelativeLayout.LayoutParams) root.findViewById(card).getLayoutParams()).getRules()[RelativeLayout.BELOW];
    }

    /**
     * Reads a row's card name. A view holder exists only for positions that are laid out; for any
     * other position this throws.
     */
    private static String name(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.CardName);
    }

    /**
     * Opens management from the card page and builds it from the very intent the page started, so
     * its extras reach it.
     */
    private static CardManageActivity manage(MainActivity main, View root) {
        tap(root, R.id.tv_card_manage);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CardManageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CardManageActivity.class, started).setup().get();
    }

    @Test
    public void pinnedManagedAndDraggedCardsKeepTheirPlaceAndSwitch() throws Exception {
        MainActivity main = startMain();
        View root = openCards(main);

        // 置顶 on the joke card puts it first, the game center under it
        tap(root, R.id.tv_joke_top);
        // After the pin, the joke card sits directly under the search bar's background and the
        // game center under the joke card.
        assertEquals(R.id.rl_bg_edittext, below(root, R.id.rl_joke));
        assertEquals(R.id.rl_joke, below(root, R.id.rl_game_center));

        // card management: remove 历史上的今天, drag NBA to the top
        CardManageActivity manage = manage(main, root);
        RecyclerView added = (RecyclerView) manage.findViewById(R.id.HasAddedCardRecycler);
        // Seven cards start out added, with the pinned joke card first and today-in-history third.
        assertEquals(7, added.getAdapter().getItemCount());
        assertEquals("每日一笑", name(added, 0));
        assertEquals("历史上的今天", name(added, 2));
        // Its remove button moves today-in-history into the not-added list. That list then holds
        // only this card, with its button offering to add it back.
        added.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.CardManageBtn).performClick();
        idle();
        RecyclerView notAdded = (RecyclerView) manage.findViewById(R.id.NotAddedCardRecycler);
        assertEquals(1, notAdded.getAdapter().getItemCount());
        assertEquals("添加", text(notAdded.findViewHolderForAdapterPosition(0).itemView, R.id.CardManageBtn));
        ItemDragHelperCallback drag = new ItemDragHelperCallback();
        // onMove is called directly to swap neighbours five times, from 5/4 up to 1/0, idling
        // after each. This carries the card at position 5 to the top, and the assertion after the
        // loop requires it to be NBA.
        for (int i = 5; i > 0; i--) {
            drag.onMove(added, added.findViewHolderForAdapterPosition(i), added.findViewHolderForAdapterPosition(i - 1));
            idle();
        }
        assertEquals("NBA", name(added, 0));
        // Leaving management and then pausing and resuming main is what makes the card page reread
        // the order and switches.
        manage.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.rl_history_today).getVisibility());
        // NBA is now first, and the joke card has dropped to second, under NBA.
        assertEquals(R.id.rl_bg_edittext, below(root, R.id.rl_nba));
        assertEquals(R.id.rl_nba, below(root, R.id.rl_joke));

        // pinning again keeps each card's switch with its card
        tap(root, R.id.tv_fortune_top);
        manage = manage(main, root);
        added = (RecyclerView) manage.findViewById(R.id.HasAddedCardRecycler);
        notAdded = (RecyclerView) manage.findViewById(R.id.NotAddedCardRecycler);
        assertEquals(6, added.getAdapter().getItemCount());
        assertEquals("星座运势", name(added, 0));
        assertEquals("历史上的今天", name(notAdded, 0));
        manage.onBackPressed();

        // the page made again
        MainActivity again = startMain();
        View cards = openCards(again);
        assertEquals(View.GONE, cards.findViewById(R.id.rl_history_today).getVisibility());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.rl_game_center).getVisibility());
        assertEquals(R.id.rl_bg_edittext, below(cards, R.id.rl_fortune));
        assertEquals(R.id.rl_fortune, below(cards, R.id.rl_nba));
        // The removed card's switch is stored as false under Constants.CARD_HISTORY; without any
        // write, the true default would come back.
        assertFalse(Helper.get(again, Constants.CARD_HISTORY, true));
    }
}
