/*
 * Moves between the settings screens the way the app does. A click makes the current activity
 * start an intent; the helper checks the intent's target class, pauses the sender and builds the
 * target from that same intent. back() closes a screen and resumes the one under it, so each
 * helper must be handed the controller that is really on top. startBrowser has to run first,
 * because openSettings reads the main field it sets.
 */
package com.prirotec.ui.activities.preferences;

import android.app.Activity;
import android.content.Intent;

import com.prirotec.R;
import com.prirotec.ui.activities.BrowserTestBase;
import com.prirotec.ui.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens as the user reaches them: the browser's menu opens SettingActivity, whose
 * rows open the other screens.
 */
public abstract class SettingsTestBase extends BrowserTestBase {

    /**
     * Controller of the browser started by startBrowser. It stays null until then, and
     * openSettings and back(..., main) need it.
     */
    protected ActivityController<MainActivity> main;

    protected MainActivity startBrowser() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // idle() runs the work the browser posts during start-up before the test looks at it.
        idle();
        return main.get();
    }

    /** Menu, then "settings"; the browser goes to the background. */
    protected ActivityController<SettingActivity> openSettings() {
        MainActivity browser = main.get();
        browser.findViewById(R.id.tv_nav_menu).performClick();
        browser.findViewById(R.id.tv_menu_setting).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        // Pausing main stands for the browser going behind settings; a later back(settings, main)
        // resumes it.
        main.pause();
        return open(intent, SettingActivity.class);
    }

    /**
     * Clicks a view of from and starts the screen that it asks for, which must be screen; from goes
     * to the background.
     */
    protected static <T extends Activity> ActivityController<T> click(ActivityController<? extends Activity> from,
                                                                    int viewId, Class<T> screen) {
        from.get().findViewById(viewId).performClick();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause();
        return open(intent, screen);
    }

    protected static <T extends Activity> ActivityController<T> open(Intent intent, Class<T> screen) {
        // Fails at once if the click started some other screen. An implicit intent has no
        // component, so it would throw here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** Leaves a screen by its back button and brings back the one beneath. */
    protected static void back(ActivityController<? extends Activity> screen, ActivityController<? extends Activity> beneath) {
        screen.get().findViewById(R.id.btnLeft).performClick();
        // The screen is run all the way down, so whatever it does while pausing and stopping has
        // happened before the one beneath resumes.
        screen.pause().stop().destroy();
        beneath.resume();
        idle();
    }

    /**
     * Gives the text of the most recent toast, which may be left from an earlier step if the last
     * action showed none.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
