/*
 * Tests the about page and the feedback form. The about test reads the version text and the
 * channel file the page writes to external storage. The feedback test walks the form's checks in
 * order: empty content, then a bad contact number, then a gallery picture returned as an activity
 * result. It then submits and reads every stored entry back from the feedback service to find its
 * own message.
 */
package com.prirotec.ui.activities.preferences;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotec.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the about page, and feedback posted to the feedback service.
 */
public class FeedbackTest extends SettingsTestBase {

    @Test
    public void aboutShowsTheVersionAndLeavesTheChannelFile() throws Exception {
        startBrowser();
        AboutActivity about = click(openSettings(), R.id.aboutUs, AboutActivity.class).get();
        // The version line comes from the app's version name.
        assertEquals("版本: 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        File channel = new File(Environment.getExternalStorageDirectory(), "brower_CHANNEL.txt");
        // Opening the about page leaves a channel file whose whole content is "0".
        assertEquals("0", new String(Files.readAllBytes(channel.toPath()), StandardCharsets.UTF_8));
        about.findViewById(R.id.AboutActivity_CloseBtn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackWithNumberTextAndPictureIsStoredByTheService() throws Exception {
        startBrowser();
        ContactUsActivity feedback = click(openSettings(), R.id.feedback, ContactUsActivity.class).get();
        EditText content = (EditText) feedback.findViewById(R.id.reportContent);
        EditText number = (EditText) feedback.findViewById(R.id.emailAddress);

        // Submitting with no content shows the hint, marks the content box selected and keeps the
        // form open.
        feedback.findViewById(R.id.btnReport).performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.invalidHint).getVisibility());
        assertTrue(feedback.findViewById(R.id.reportContentContainer).isSelected());
        assertFalse(feedback.isFinishing());

        // nanoTime makes the message unique, so it can be found among entries left by earlier
        // runs.
        String message = "收藏夹希望能导出 " + System.nanoTime();
        content.setText(message);
        // Typing content hides the empty-content hint at once.
        assertEquals(View.GONE, feedback.findViewById(R.id.invalidHint).getVisibility());
        number.setText("0123");
        idle();
        feedback.findViewById(R.id.btnReport).performClick();
        // "0123" is refused with the contact hint; "12345" is accepted further on.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.invalidMail).getVisibility());
        number.setText("12345");

        // a picture from the gallery
        idle();
        // The picture button asks for a gallery pick, checked by the ACTION_PICK intent it queues.
        feedback.findViewById(R.id.addPic1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 60×40 PNG written to the cache directory stands as the picked picture, and its
            // file URI is sent back with RESULT_OK.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked picture shows its delete button.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.delPic1).getVisibility());

        idle();
        feedback.findViewById(R.id.btnReport).performClick();
        // Submitting finishes the form at once, while the thank-you toast comes after the post
        // completes.
        assertTrue(feedback.isFinishing());
        waitFor(() -> "谢谢反馈".equals(toast()));

        String stored = new OkHttpClient().newCall(new Request.Builder()
                .url("http://m.api.portal.example:3001/feedback").build()).execute().body().string();
        JSONArray all = new JSONArray(stored);
        JSONObject mine = null;
        // Scans every stored entry and keeps the one whose message matches; if none matches, mine
        // stays null and the next line fails.
        for (int i = 0; i < all.length(); i++) {
            if (message.equals(all.getJSONObject(i).getString("message"))) {
                mine = all.getJSONObject(i);
            }
        }
        assertEquals("12345", mine.getString("email"));
        // The stored entry carries the typed number as email and a positive image length, so the
        // picture was uploaded.
        assertTrue(mine.getInt("imageLength") > 0);
    }
}
