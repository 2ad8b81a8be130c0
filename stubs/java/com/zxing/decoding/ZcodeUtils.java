/*
 * Stand-in for the QR helpers the app kept under com.zxing (a copy of the ZXing Android sample,
 * not on Maven Central): the app's icon as the picture in the middle of a QR code.
 */
package com.zxing.decoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ZcodeUtils {

    private ZcodeUtils() {
    }

    /** The app's icon drawn on a size x size bitmap, or null if it has none. */
    public static Bitmap getHeadBitmap(Context context, int size) {
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        if (icon == null || size <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the portrait into the middle of the QR code bitmap itself (which must be mutable, as
     * EncodingHandler makes it), on a white square, at most a quarter of the code's width.
     */
    public static void createQRCodeBitmapWithPortrait(Bitmap qr, Bitmap portrait) {
        int side = Math.min(Math.max(portrait.getWidth(), portrait.getHeight()), qr.getWidth() / 4);
        int left = (qr.getWidth() - side) / 2;
        int top = (qr.getHeight() - side) / 2;
        int border = Math.max(1, side / 12);
        Canvas canvas = new Canvas(qr);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(left - border, top - border, left + side + border, top + side + border, white);
        canvas.drawBitmap(portrait, null, new Rect(left, top, left + side, top + side), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
