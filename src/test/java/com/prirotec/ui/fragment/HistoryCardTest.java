/*
 * Checks the today-in-history card. Its header shows today's month and day, and the title comes
 * from the server's events for the current month. Previous and next buttons page through those
 * events, with previous disabled at the start. The event picture opens in a popup that dims the
 * browser window until it is tapped.
 */
package com.prirotec.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.prirotec.R;
import com.prirotec.ui.activities.MainActivity;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: today in history.
 */
public class HistoryCardTest extends CardsTestBase {

    @Test
    public void todaysEventsPageBothWaysAndThePictureOpensLarge() throws Exception {
        MainActivity main = startMain();
        final View root = openCards(main);
        // Waits for the first event from the server; the title stays empty until then.
        waitFor(() -> !text(root, R.id.tv_history_title).isEmpty());
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), text(root, R.id.tv_history_today_more));
        String first = text(root, R.id.tv_history_title);
        // the server's events of today's month, each title opens with its own date
        assertTrue(first, first.matches("\\d+年" + Integer.parseInt(new SimpleDateFormat("MM").format(new Date())) + "月.*"));
        // At the first event there is nothing earlier, so the previous button is disabled.
        assertFalse(root.findViewById(R.id.iv_pre).isEnabled());

        tap(root, R.id.iv_next);
        String second = text(root, R.id.tv_history_title);
        assertNotEquals(first, second);
        assertTrue(root.findViewById(R.id.iv_pre).isEnabled());
        tap(root, R.id.iv_pre);
        assertEquals(first, text(root, R.id.tv_history_title));

        // one of the month's two events has a picture; a tap shows it large over a dimmed window
        if (root.findViewById(R.id.iv_history_content).getVisibility() != View.VISIBLE) {
            tap(root, R.id.iv_next);
        }
        tap(root, R.id.iv_history_content);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(pop.getContentView().findViewById(R.id.iv_show_historypic) != null);
        // While the popup shows, the window alpha is 0.7; closing it restores 1.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0.001f);
        pop.getContentView().performClick();
        assertFalse(pop.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);
    }
}
