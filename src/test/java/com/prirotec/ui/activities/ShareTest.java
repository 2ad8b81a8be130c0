/*
 * Opens the menu's share popup and sends the app to one target. It then swaps the popup for the
 * QR-code popup and decodes the shown bitmap with ZXing to check its text. A SharePopWindow built
 * directly with a string shares that string instead. sharedText reads what each share put on the
 * chooser.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prirotec.R;
import com.prirotec.view.SharePopWindow;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share menu: the app or a joke goes to the share sheet, and the QR code holds the app's link.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the app's icon is drawn into the code
public class ShareTest extends BrowserTestBase {

    /**
     * Takes and removes the next started intent, expected to be a chooser, and returns the
     * EXTRA_TEXT of the intent it wraps. Each call therefore consumes one share.
     */
    private String sharedText(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareTheAppOrAJokeAndShowTheLinksQrCode() throws Exception {
        MainActivity main = startMain();

        // the menu's share: the app, to QQ
        main.findViewById(R.id.tv_nav_menu).performClick();
        main.findViewById(R.id.tv_menu_share).performClick();
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.rl_qq).performClick();
        assertTrue(sharedText(main).contains("http://m.sharelink.example"));

        // its QR code, read back from the picture shown
        share.getContentView().findViewById(R.id.rl_zcode).performClick();
        // Opening the code popup dismisses the share popup first.
        assertFalse(share.isShowing());
        PopupWindow zcode = shadowOf(app).getLatestPopupWindow();
        ImageView image = (ImageView) zcode.getContentView().findViewById(R.id.iv_zcode);
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row. The stride equals the width, so the array
        // has no padding between rows.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource turns the pixels into luminance, and HybridBinarizer turns that into
        // black and white. QRCodeReader.decode throws if it finds no code, which fails the test.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("http://m.sharelink.example", new QRCodeReader().decode(binary).getText());
        zcode.getContentView().findViewById(R.id.rl_close).performClick();
        assertFalse(zcode.isShowing());

        // a joke, to WeChat
        new SharePopWindow(main, "一个笑话").show(main);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_weixin).performClick();
        assertEquals("一个笑话", sharedText(main));
    }
}
