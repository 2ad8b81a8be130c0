package com.prirotec.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.prirotec.R;
import com.prirotec.ui.activities.BrowserTestBase;
import com.prirotec.ui.activities.MainActivity;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Opens the card page as the user does (menu, 卡片) in the browser, against the content server.
 */
public abstract class CardsTestBase extends BrowserTestBase {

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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
