package com.prirotec.ui.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewer of a page's pictures: browse, save one, save all, share and copy the link.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved pictures
public class ImagesTest extends BrowserTestBase {

    private static final String IMG = "http://m.api.portal.example:3001/img/";

    private static String count(ShowImagesActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_show_image_num)).getText().toString();
    }

    private static int saved() {
        String[] files = new File(Constants.SAVE_IMAGE_DIR).list();
        return files == null ? 0 : files.length;
    }

    // each saved picture ends with a request to scan it into the gallery
    private int scanned() {
        int n = 0;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())) {
                n++;
            }
        }
        return n;
    }

    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void browseSaveShareAndCopyThePageImages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = startMain();
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                IMG + "photo-a.png?w=320&h=200", IMG + "photo-b.png?w=200&h=320", IMG + "photo-c.png?w=240&h=240"));
        Intent intent = new Intent(main, ShowImagesActivity.class)
                .putExtra(Constants.CURRENT_IMG_URL, images.get(1))
                .putExtra(Constants.CURRENT_WEB_URL, "http://page.example/gallery")
                .putStringArrayListExtra(Constants.SAFE_IMG_URLLIST, new ArrayList<String>())
                .putStringArrayListExtra(Constants.CURRENT_IMG_URLLIST, images);
        final ShowImagesActivity viewer = Robolectric.buildActivity(ShowImagesActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_show_images);
        LinearLayout thumbnails = (LinearLayout) viewer.findViewById(R.id.ll_suolvetu);
        assertEquals("2/3", count(viewer));
        assertEquals(3, thumbnails.getChildCount());

        // swipe on, and back by the thumbnail strip
        pager.setCurrentItem(2);
        assertEquals("3/3", count(viewer));
        thumbnails.getChildAt(1).performClick();
        assertEquals("2/3", count(viewer));

        // save the one that shows: a file in the pictures folder and the "saved" bar
        viewer.findViewById(R.id.tv_web_save_single).performClick();
        waitFor(() -> scanned() == 1);
        assertEquals(1, saved());
        idle();
        assertTrue(latestPopup().isShowing());
        assertTrue(latestPopup().getContentView().findViewById(R.id.tv_check_img) != null);

        // save all: the other two follow, the saved one is not fetched again
        viewer.findViewById(R.id.tv_web_save_more).performClick();
        waitFor(() -> scanned() == 3);
        assertEquals(3, saved());

        // share the picture through the share sheet, copy the page's address
        viewer.findViewById(R.id.tv_web_share).performClick();
        View share = latestPopup().getContentView();
        share.findViewById(R.id.rl_web_weixin).performClick();
        Intent sent = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(images.get(1), sent.getStringExtra(Intent.EXTRA_TEXT));
        share.findViewById(R.id.rl_web_copyurl).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://page.example/gallery", clipboard.getText().toString());
        assertEquals("页面链接已经复制到剪切板", ShadowToast.getTextOfLatestToast());
    }
}
