/*
 * Builds a synthetic camera frame holding a QR code and feeds it to CaptureActivity's preview
 * callback. It then checks that the decoded text comes back to MainActivity as an activity result
 * and is loaded. startScan starts the scanner the way the card page does and builds it from the
 * recorded intent. The test raises the preview surface by hand so that the activity starts its
 * camera. A second scan is cancelled to check that it ends with no result.
 */
package com.prirotec.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prirotec.R;
import com.zxing.decoding.EncodingHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner reads a QR code from the camera's preview frames and the browser opens its text.
 */
public class ScanTest extends BrowserTestBase {

    /**
     * A camera frame (NV21) of a white surface with the code in its middle.
     */
    private static byte[] frame(Bitmap code, int width, int height) {
        // NV21 holds one luma byte per pixel, followed by interleaved chroma at quarter
        // resolution, which adds half as many bytes again. A 640x480 preview needs 307200 + 153600
        // = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 255 makes the background white, and chroma 128 is the neutral value, so the frame
        // carries no colour.
        java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code in the frame. The code must be no larger than the frame, or left and
        // top go negative. For example, a 640-wide frame with a 240-wide code gives left = 200.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                int c = code.getPixel(x, y);
                // Converts the ARGB pixel to luma with weights of 299, 587 and 114 per thousand.
                // Black gives 0, and white gives (255*299 + 255*587 + 255*114) / 1000 = 255. Only
                // the luma plane is written, so the chroma stays neutral.
                int luminance = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                frame[(top + y) * width + left + x] = (byte) luminance;
            }
        }
        return frame;
    }

    private static CaptureActivity startScan(MainActivity main) {
        // as the scan button of the card page does it (SecondMainFragment.ivDecode)
        Intent intent = new Intent();
        intent.setClass(main, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.startActivityForResult(intent, 4);
        // peekNextStartedActivity reads the recorded intent without removing it from the queue.
        return Robolectric.buildActivity(CaptureActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
    }

    @Test
    public void scannedCodeOpensInTheBrowserAndCancelEndsTheScan() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startMain();
        final CaptureActivity capture = startScan(main);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();

        // the preview surface appears, the camera shows into it and hands its frames over
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // Robolectric creates no surface on its own, so every registered callback is told by hand
        // that the surface exists. The isPreviewing check below confirms that the camera then
        // started.
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the activity's private mCamera field, since the test has no
        // other handle on it.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        final ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        // The frame is sized to the preview size the camera reports, so its byte layout matches
        // what the callback receives.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final byte[] frame = frame(EncodingHandler.create2Code("http://qr.example/scanned", 240), size.width, size.height);
        // Each poll hands the same frame to the preview callback again until the scanner finishes,
        // so it does not matter which delivered frame the scanner decodes.
        waitFor(() -> {
            shadowCamera.invokePreviewCallback(frame);
            return capture.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // Passes the scanner's result back to the main activity against the original request, as
        // the framework would on return.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("http://qr.example/scanned", loadedUrl(main));

        // cancel ends a scan with no result
        CaptureActivity cancelled = startScan(main);
        cancelled.cancelScanButton.performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
