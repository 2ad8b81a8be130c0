/*
 * Runs through MainActivity's tab overview with two tabs. The tv_nav_tabs view both opens the
 * overview and shows the number of tabs, so its text is the test's measure of how many tabs exist,
 * checked against Controller's list of web views. The first page is loaded before the new tab is
 * opened, so switching back can be checked against that page.
 */
package com.prirotec.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.controllers.Controller;
import com.prirotec.ui.components.CustomWebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the tab overview opens, switches and closes tabs.
 */
public class TabsTest extends BrowserTestBase {

    @Test
    public void newTabSwitchAndClose() {
        MainActivity main = startMain();
        main.navigateToUrl("http://first.example/");
        // Kept so the test can compare identity after switching and check that it is destroyed
        // once closed.
        CustomWebView first = main.getCurrentWebView();
        TextView count = (TextView) main.findViewById(R.id.tv_nav_tabs);

        count.performClick();
        View panel = main.findViewById(R.id.rl_tabs_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.findViewById(R.id.tv_tabs_new).performClick();
        // idle() runs posted work so the counter and panels are updated before they are read.
        idle();
        assertEquals("2", count.getText().toString());
        // a new tab starts on the home page
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_home).getVisibility());
        // The new current web view is registered in Controller's shared list.
        assertTrue(Controller.getInstance().getWebViewList().contains(main.getCurrentWebView()));

        // switch back to the first tab: its page shows again
        count.performClick();
        idle();
        RecyclerView tabs = (RecyclerView) main.findViewById(R.id.rv_tabs);
        assertEquals(2, tabs.getAdapter().getItemCount());
        // Child 0 of the list is the first tab opened, as the identity check below requires.
        tabs.getChildAt(0).performClick();
        assertEquals(first, main.getCurrentWebView());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_web).getVisibility());
        assertEquals("http://first.example/", shadowOf(first).getLastLoadedUrl());

        // close the first tab from the overview
        count.performClick();
        idle();
        // btn_remove inside the first row closes that tab, leaving only the second.
        tabs.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        idle();
        assertEquals("1", count.getText().toString());
        assertFalse(Controller.getInstance().getWebViewList().contains(first));
        // Closing destroys the web view rather than only hiding it.
        assertTrue(shadowOf(first).wasDestroyCalled());
    }
}
