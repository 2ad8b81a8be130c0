/*
 * Walks the picture viewer of a page. The page's finished-load hook must inject a script that
 * calls the imagelistener bridge, and the test then calls that bridge directly with the tapped URL
 * and the newline-joined list of the page's pictures. MainActivity starts ShowImagesActivity,
 * which is built from the captured intent; its counter, pager and thumbnail strip must stay in
 * step. Saved files in Constants.SAVE_IMAGE_DIR and media-scan broadcasts are counted over the
 * whole test, so each later total includes the earlier saves.
 */
package com.prirotec.ui.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewer of a page's pictures, opened by a tap on one: browse, save one, save all, share
 * and copy the link.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved pictures
public class ImagesTest extends BrowserTestBase {

    /**
     * Image route of the content server; each URL below adds size parameters in its query.
     */
    private static final String IMG = "http://m.api.portal.example:3001/img/";

    private static String count(ShowImagesActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_show_image_num)).getText().toString();
    }

    private static int saved() {
        // A directory that does not exist lists as null, which counts as zero saved files.
        String[] files = new File(Constants.SAVE_IMAGE_DIR).list();
        return files == null ? 0 : files.length;
    }

    // each saved picture ends with a request to scan it into the gallery
    private int scanned() {
        int n = 0;
        // Counts every scan request the app has broadcast since the test began, so the number only
        // grows.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())) {
                n++;
            }
        }
        return n;
    }

    private PopupWindow latestPopup() {
        // Returns the latest popup shown anywhere in the application, not only in the viewer.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void browseSaveShareAndCopyThePageImages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = startMain();
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                IMG + "photo-a.png?w=320&h=200", IMG + "photo-b.png?w=200&h=320", IMG + "photo-c.png?w=240&h=240"));
        // the page loads and gets the script; a tap on its second picture reaches the bridge
        main.navigateToUrl("http://page.example/gallery");
        CustomWebView page = main.getCurrentWebView();
        // Calls onPageFinished by hand, as the engine would. The script it evaluates must hook the
        // page's pictures to imagelistener.openImage.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://page.example/gallery");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("imagelistener.openImage"));
        CustomWebView.ImageInterface bridge =
                (CustomWebView.ImageInterface) shadowOf(page).getJavascriptInterface("imagelistener");
        // The second argument is empty. The tapped URL is entry 1 of the newline-joined list, so
        // the viewer opens at 2/3.
        bridge.openImage(images.get(1), "", TextUtils.join("\n", images));
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), intent.getComponent().getClassName());
        final ShowImagesActivity viewer = Robolectric.buildActivity(ShowImagesActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_show_images);
        LinearLayout thumbnails = (LinearLayout) viewer.findViewById(R.id.ll_suolvetu);
        assertEquals("2/3", count(viewer));
        assertEquals(3, thumbnails.getChildCount());

        // swipe on, and back by the thumbnail strip
        pager.setCurrentItem(2);
        // Pager index 2 is the third picture; the counter is 1-based while the pager is 0-based.
        assertEquals("3/3", count(viewer));
        thumbnails.getChildAt(1).performClick();
        assertEquals("2/3", count(viewer));

        // save the one that shows: a file in the pictures folder and the "saved" bar
        viewer.findViewById(R.id.tv_web_save_single).performClick();
        // Waits for the first scan broadcast, then exactly one file must exist. The looper is run
        // before the saved bar is checked.
        waitFor(() -> scanned() == 1);
        assertEquals(1, saved());
        idle();
        assertTrue(latestPopup().isShowing());
        assertTrue(latestPopup().getContentView().findViewById(R.id.tv_check_img) != null);

        // save all: the other two follow, the saved one is not fetched again
        viewer.findViewById(R.id.tv_web_save_more).performClick();
        waitFor(() -> scanned() == 3);
        // Totals of 3 files and 3 scans mean that only the two unsaved pictures were written, so
        // each picture has one file.
        assertEquals(3, saved());

        // share the picture through the share sheet, copy the page's address
        viewer.findViewById(R.id.tv_web_share).performClick();
        View share = latestPopup().getContentView();
        share.findViewById(R.id.rl_web_weixin).performClick();
        // The share row starts a chooser. The real intent travels in its EXTRA_INTENT, with the
        // current picture's URL as the text.
        Intent sent = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(images.get(1), sent.getStringExtra(Intent.EXTRA_TEXT));
        share.findViewById(R.id.rl_web_copyurl).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the page's address, not the picture's URL.
        assertEquals("http://page.example/gallery", clipboard.getText().toString());
        assertEquals("页面链接已经复制到剪切板", ShadowToast.getTextOfLatestToast());

        // a long press on a picture of the page shows it alone
        shadowOf(page).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, images.get(0)));
        // (on a device the engine hands its long press to the view's listener)
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        // The viewer then gets a one-entry list holding only the pressed picture.
        assertEquals(Collections.singletonList(images.get(0)),
                shadowOf(main).getNextStartedActivity().getStringArrayListExtra(Constants.CURRENT_IMG_URLLIST));

        // a picture the server does not have saves nothing and says so; the next one is still saved
        String missing = "http://m.api.portal.example:3001/missing.png";
        // The failing URL comes first and is current. A second picture follows so that a later
        // save can show the viewer still works after the failure.
        bridge.openImage(missing, "", missing + "\n" + IMG + "photo-d.png?w=100&h=100");
        idle();
        final ShowImagesActivity other = Robolectric.buildActivity(ShowImagesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        other.findViewById(R.id.tv_web_save_single).performClick();
        // Polls until the failure toast appears; the file and scan totals stay at 3.
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        ((ViewPager) other.findViewById(R.id.vp_show_images)).setCurrentItem(1);
        // performClick returns true when a listener ran, and the click is repeated on each poll
        // until the fourth scan arrives. Then 4 files means only photo-d was added.
        waitFor(() -> other.findViewById(R.id.tv_web_save_single).performClick() && scanned() == 4);
        assertEquals(4, saved());

        // no-picture mode everywhere: the page shows no pictures and a tap opens nothing
        Helper.set(main, "no_pic_mode", true);
        Helper.set(main, "SettingNoPicOnlyData", true);
        // The activity is paused and resumed so that its resume path picks up both no-picture
        // settings before the bridge is tapped again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        bridge.openImage(images.get(1), "", TextUtils.join("\n", images));
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
