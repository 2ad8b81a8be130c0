/*
 * Shared steps for card page tests: the page is opened through the browser menu, and every tap is
 * followed by a run of the message queue, so the tests see the page after any posted work.
 */
package com.prirotec.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.ui.activities.BrowserTestBase;
import com.prirotec.ui.activities.MainActivity;

/**
 * Opens the card page as the user does (menu, 卡片) in the browser, against the content server.
 */
public abstract class CardsTestBase extends BrowserTestBase {

    /**
     * Returns the card container second_main of an activity that startMain has already built;
     * idle() lets the page's posted set-up run first.
     */
    protected static View openCards(MainActivity main) {
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_cards).performClick();
        idle();
        return main.findViewById(R.id.second_main);
    }

    /**
     * A tap, then the frame after it.
     */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the text of any TextView subclass, buttons included; any other view type makes the
     * cast throw.
     */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
