/*
 * Opens the camera in onResume and releases it in onPause. The preview is started by whichever of
 * onResume or surfaceCreated finds both the camera and the surface ready. Each frame is posted to
 * a background HandlerThread while mDecoding turns away further frames. The outcome comes back
 * through mHandler on the main thread, which clears the flag and, when text was read, sets the
 * result and finishes. The decode thread lives from initData until onDestroy.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.prirotec.R;
import com.prirotec.utils.ToastUtil;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.List;

/**
 * 扫一扫: shows the camera's preview under the scan frame and reads QR codes and barcodes from its
 * frames. The text read goes back to the starter as the String extra "result" (request code 4 of
 * MainActivity, which opens it); the cancel button ends the scan.
 */
public class CaptureActivity extends BaseScaledActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    ViewfinderView viewfinderView;
    Button cancelScanButton;

    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    /**
     * The frame size the camera actually uses, read back after setParameters; decode needs it to
     * interpret the frame bytes.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;

    // frames are decoded one at a time off the main thread; frames that come meanwhile are dropped
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private final Handler mHandler = new Handler();
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Frames arrive on the main thread, where the camera was opened, and the decode result is
     * posted back there too, so this flag is only touched on one thread.
     */
    private boolean mDecoding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initViews() {
        SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view);
        preview.getHolder().addCallback(this);
        cancelScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws when the camera is busy or not allowed, and returns null when
            // there is no back-facing camera; both cases end the screen with a toast.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            ToastUtil.showToast(this, R.string.capture_no_camera);
            finish();
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            mCamera.setParameters(parameters);
        }
        // Read back from the camera rather than taken from the chosen size, so the stored size
        // matches the frames, including when no size fit and the default stayed.
        Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
        mPreviewWidth = previewSize.width;
        mPreviewHeight = previewSize.height;
        // the sensor lies landscape; the screen stands upright
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        // If the surface already exists, as after a pause and resume, the preview starts here;
        // otherwise surfaceCreated starts it.
        if (mSurfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // The callback is removed before release so that no frame is delivered for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDecodeThread.quit();
        super.onDestroy();
    }

    /**
     * The largest preview of at most 1280 x 720, which is enough to read a code and quick to
     * decode.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Compares areas against a 921600-pixel limit. Given 1920x1080, 1280x720 and
                // 640x480, the first is too large and 1280x720 beats 640x480. When two sizes have
                // equal areas, the one listed first wins because of the strict greater-than.
                if (size.width * size.height <= 1280 * 720
                        && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
    }

    /**
     * A preview frame (NV21: its first width x height bytes are the luminance) from the camera.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // A frame shorter than width times height cannot hold the whole luminance plane; for
        // example, 1280x720 needs 921600 bytes, so a shorter frame is skipped.
        if (mDecoding || data == null || data.length < mPreviewWidth * mPreviewHeight) {
            return;
        }
        mDecoding = true;
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the decode thread; mReader is only used here, and mDecoding lets just
                // one such task run at a time, so the reader is never shared.
                final String text = decode(data, width, height);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDecoding = false;
                        // The flag is cleared even when nothing was read, so the next frame can be
                        // tried; once the screen is finishing, later results are ignored, so only
                        // the first code read is returned.
                        if (text != null && !isFinishing()) {
                            setResult(RESULT_OK, new Intent().putExtra("result", text));
                            finish();
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        // Uses the whole frame as the crop without a horizontal flip; the frame data keeps the
        // sensor's landscape layout, because display orientation does not rotate it.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // no code in this frame
            return null;
        } finally {
            // reset runs in finally, after both a hit and a miss, so no state from this frame
            // carries into the next decode.
            mReader.reset();
        }
    }
}
