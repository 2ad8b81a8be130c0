/*
 * Checks both ways the splash screen hands over to the browser: on its own after starting, and on
 * a back key press. Each case expects a MainActivity intent and the splash finishing. The first
 * case also builds the browser from that intent and checks that its static handles are set.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher's splash asks for an ad, gets none, and hands on to the browser.
 */
public class StartTest extends BrowserTestBase {

    @Test
    public void launcherSplashSkipsTheMissingAdAndOpensTheBrowser() throws Exception {
        // Resolves the launcher entry for the app, which must point at SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // Peeking leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // INSTANCE and mainFragment are static members of MainActivity, and they must refer to the
        // activity just built and its fragment.
        assertSame(main, MainActivity.INSTANCE);
        assertNotNull(MainActivity.mainFragment.getView());
    }

    @Test
    public void backOnTheSplashOpensTheBrowserToo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // idle() runs tasks posted to the main looper, so a start posted by the key handler is
        // recorded before the check.
        idle();

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
