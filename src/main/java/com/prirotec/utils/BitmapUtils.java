/*
 * Converts icons to and from Base64 PNG text so that they can be stored as strings;
 * convertStringToIcon reads back what convertIconToString writes.
 */
package com.prirotec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Icons as text, for the database columns that hold them.
 */
public class BitmapUtils {

    /**
     * The icon as Base64 PNG, or "" when there is none.
     */
    public static String convertIconToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the icon comes back pixel for
        // pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encode(out.toByteArray());
    }

    /**
     * The icon written by convertIconToString, or null when text holds none.
     */
    public static Bitmap convertStringToIcon(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // DEFAULT decoding also accepts the unwrapped text that Base64.encode writes;
            // malformed Base64 throws IllegalArgumentException, which is caught below.
            byte[] bytes = android.util.Base64.decode(text, android.util.Base64.DEFAULT);
            // Gives null when the bytes are not an image format that BitmapFactory can read.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
