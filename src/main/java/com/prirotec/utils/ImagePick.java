/*
 * Handles the reply of the system picker. It checks the request code and result, asks the content
 * resolver for the picked item's type and file path, then passes videos on as a VideoInfo and
 * pictures as a downsampled bitmap. The host must forward its onActivityResult here. Any failure
 * along the way ends quietly, with no call to the listener, and the picked file itself is never
 * changed.
 */
package com.prirotec.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Turns the reply of the system picture picker into a file path and a bitmap for the listener.
 * The caller starts the picker and hands its result on with REQUEST_PICK_IMAGE.
 */
public class ImagePick {

    private static final int REQUEST_PICK_IMAGE = 101;

    /** Longest side of the bitmap handed on; the file itself is left as it is. */
    private static final int MAX_SIDE = 1024;

    public interface OnBitmapListener {
        void getToBitmap(String path, Bitmap bitmap);

        void getToVideo(VideoInfo videoInfo);
    }

    /**
     * A picked video.
     */
    public static class VideoInfo {
        public String path;

        public VideoInfo(String path) {
            this.path = path;
        }
    }

    private final Activity mActivity;
    private final OnBitmapListener mListener;

    /**
     * crop, outputX, outputY and fragment ask for a cropped picture; no screen asks for one, so a
     * pick is handed on whole.
     */
    public ImagePick(Activity activity, OnBitmapListener listener, boolean crop, int outputX, int outputY,
                     Fragment fragment) {
        mActivity = activity;
        mListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other requests, a cancel, or a reply without a URI are ignored, so a host can forward
        // every result without filtering it.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The MIME type comes from the provider; when it is null, the item is treated as a
        // picture.
        String type = mActivity.getContentResolver().getType(uri);
        String path = getPath(uri);
        // Without a readable path, neither a video nor a picture is reported.
        if (path == null) {
            return;
        }
        if (type != null && type.startsWith("video/")) {
            mListener.getToVideo(new VideoInfo(path));
            return;
        }
        Bitmap bitmap = decode(path);
        // decodeFile returns null for a file that is not an image, which also ends without a call
        // to the listener.
        if (bitmap != null) {
            mListener.getToBitmap(path, bitmap);
        }
    }

    /**
     * The file behind a picker reply: a file: URI, or a media row's DATA column.
     */
    private String getPath(Uri uri) {
        // A file: URI already holds the path; any other URI is queried for its DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null);
            // moveToFirst is false on an empty cursor, which leads to the null return below.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the longest side fits: a 4000x3000 picture needs sample 4,
        // since 4000/4 = 1000, and yields a 1000x750 bitmap. A file whose bounds cannot be read
        // reports -1, so the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
