package com.brabetix.streaming.share.favorite.qrcode.scanner;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceView;

import com.brabetix.streaming.share.favorite.qrcode.camera.CameraPreview;

/**
 * Ties the back camera's preview on the given surface to a scan thread: initialize starts the
 * thread, resume opens the camera and starts the preview, release closes both.
 */
public final class CameraController {
    private static final String TAG = "LogQR";

    public final CameraPreview preview;
    private final Activity activity;
    private HandlerThread scanThread;
    private ScanHandler handler;

    public CameraController(Activity activity, SurfaceView surfaceView, Point displaySize, int displayRotation) {
        this.activity = activity;
        this.preview = new CameraPreview(surfaceView, displaySize, displayRotation);
    }

    public void initialize() {
        scanThread = new HandlerThread("qr-scan");
        scanThread.start();
        handler = new ScanHandler(scanThread.getLooper(), preview);
        preview.handler = handler;
    }

    public void setListener(ScanResultListener listener) {
        handler.listener = listener;
    }

    /** Opens the back camera when none is open, then (re)starts the preview. */
    public void resume() {
        if (preview.camera == null) {
            try {
                preview.camera = Camera.open();
            } catch (RuntimeException e) {
                Log.e(TAG, "open camera", e);
                return;
            }
        }
        preview.restartPreview();
    }

    public void release() {
        preview.releaseCamera();
        preview.handler = null;
        if (scanThread != null) {
            scanThread.quit();
            scanThread = null;
        }
    }
}
