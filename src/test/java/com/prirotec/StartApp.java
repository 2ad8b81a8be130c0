/*
 * Starts the app as a launcher would, within one Robolectric run. It follows each started activity
 * to the next until one neither starts another nor finishes, then lets the content arrive. Finally
 * it prints the visible texts and writes the drawn decor view to a PNG. The 360x640dp xhdpi
 * qualifier makes the screen 720 px wide, the width of the app's design.
 */
package com.prirotec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the replacement content server, launches the manifest's
 * launcher activity, follows it to the browser, prints what the screen shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // each screen that starts another and finishes hands on to it
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its first screen is
            // built before anything is checked.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(screen).getNextStartedActivity();
            // Polls for up to 100 rounds of 100 ms until the screen starts another activity or
            // finishes. If neither happens, intent stays null, the loop ends, and this screen is
            // the one shown.
            for (int i = 0; i < 100 && intent == null && !screen.isFinishing(); i++) {
                run(100);
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        // the server's news and pictures
        for (int i = 0; i < 30; i++) {
            run(100);
        }

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("shows: " + String.join(" | ", texts));

        // Native graphics mode makes draw() produce real pixels. The path is relative to the
        // working directory.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void run(long millis) throws InterruptedException {
        // idleFor advances the main looper's clock and runs what is due. The real sleep gives
        // network threads time, since their answers come in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    /**
     * The texts of the views that show on the screen, in drawing order.
     */
    private static void visibleTexts(View view, List<String> out) {
        // getGlobalVisibleRect is false when the view is clipped out of the window, so off-screen
        // texts are skipped.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text fields contribute their hint instead, in brackets, so an input box still
            // shows up in the list.
            if (text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            } else if (((TextView) view).getHint() != null) {
                out.add("[" + ((TextView) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
