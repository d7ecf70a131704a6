/*
 * Runs a camera preview inside a SurfaceView and hands preview frames to a ScanHandler as
 * messages. Nothing here opens the camera: the public camera field must be set from outside, and
 * each method returns early while it is null. surfaceChanged calls restartPreview, which stops the
 * preview, applies size, focus and flash settings, sets the display orientation, then starts the
 * preview and asks for one frame. Frames come through a one-shot callback, so scanning goes on
 * only while requestPreviewFrame keeps being called after each message 100. surfaceDestroyed
 * releases the camera and sets the field back to null.
 */
package com.brabetix.streaming.share.favorite.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.brabetix.streaming.share.favorite.qrcode.scanner.PreviewListener;
import com.brabetix.streaming.share.favorite.qrcode.scanner.ScanHandler;

public final class CameraPreview implements
        Camera.PreviewCallback,
        SurfaceHolder.Callback,
        PreviewListener {

    private static final String TAG = "LogQR";

    /**
     * Public so other code can check getSurface() before touching the camera; replaced on every
     * surface create and change.
     */
    public SurfaceHolder holder;
    private SurfaceView surfaceView;
    public Camera camera;
    /**
     * Size picked in applyParameters and sent with every frame; until that succeeds it is null,
     * and onPreviewFrame drops frames.
     */
    private Point previewSize;
    /**
     * Holds the constructor's previewSize argument: the helper fits the camera preview size to it,
     * and adjustLayout scales the view to its width.
     */
    public Point displaySize;
    public ScanHandler handler;
    /**
     * One of the Surface.ROTATION_* constants, fixed at construction.
     */
    private int displayRotation;
    /**
     * True only between a successful startPreview and the next stop; requestPreviewFrame does
     * nothing while it is false.
     */
    private boolean previewing;

    /**
     * Read by applyParameters to choose torch or off; other code flips it and then calls
     * applyParameters.
     */
    public boolean flashOn;
    /**
     * Zoom level at the start of a pinch, set and read by the zoom gesture code.
     */
    public int startZoom;

    public CameraPreview(SurfaceView surfaceView, Point previewSize, int displayRotation) {
        this.displaySize = previewSize;
        this.displayRotation = displayRotation;
        this.surfaceView = surfaceView;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        this.holder = surfaceView.getHolder();
        // Registering the callback ties the camera's lifecycle to the surface: change restarts the
        // preview and destroy releases the camera.
        this.holder.addCallback(this);

        this.flashOn = false;
        this.previewing = false;
    }

    /**
     * **************************************************************
     * SurfaceHolder.Callback
     * ****************************************************************
     */

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        this.holder = holder;
        // Restarting here lets a new surface size take effect.
        restartPreview();
    }

    public void restartPreview() {
        if (this.holder.getSurface() == null || this.camera == null) {
            return;
        }

        // stop preview before making changes
        try {
            // Cleared before stopping, so a frame request made during the restart registers no
            // callback on a stopped preview.
            previewing = false;
            this.camera.stopPreview();
        } catch (Exception e) {
            Log.e(TAG, "stop preview", e);
        }

        // set parameters
        applyParameters();

        // rotate preview to match the display rotation
        try {

            int angle = 0;
            // Turns the rotation constant into degrees; an unknown value leaves 0.
            switch (this.displayRotation) {
                case Surface.ROTATION_0:
                    angle = 0;
                    break;
                case Surface.ROTATION_90:
                    angle = 90;
                    break;
                case Surface.ROTATION_180:
                    angle = 180;
                    break;
                case Surface.ROTATION_270:
                    angle = 270;
                    break;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            // Example with a back camera mounted at 90: ROTATION_0 gives (90-0+360)%360 = 90, and
            // ROTATION_90 gives 0. The added 360 keeps the result non-negative, e.g. 90-270 = -180
            // becomes 180.
            angle = (info.orientation - angle + 360) % 360;
            this.camera.setDisplayOrientation(angle);
        } catch (Exception e) {
            Log.e(TAG, "setDisplayOrientation", e);
        }


        // set preview callback after set DisplayOrientation
        try {
            this.camera.setPreviewCallbackWithBuffer(this);
        } catch (Exception ignore) {
        }

        // start preview
        try {
            this.camera.setPreviewDisplay(holder);
            this.camera.startPreview();

            previewing = true;
            // Starts the chain of one-shot frame requests once the preview is running.
            this.requestPreviewFrame();
        } catch (Exception e) {
            Log.e(TAG, "start preview", e);
        }

    }

    // Get user width to calculate ratio
    private void adjustLayout(Point displaySize, Point cameraSize) {
        try {
            // Width and height are swapped, so the camera size is treated as landscape. Example:
            // display width 1080 with a 1280x720 preview gives imgW 720, imgH 1280, ratio 1.5,
            // layout 1080x1920.
            int imgW = cameraSize.y;
            int imgH = cameraSize.x;

            // Find the ratio
            float ratio = (displaySize.x * (float) 1.0) / imgW;

            // The parent must be a RelativeLayout; otherwise the cast throws, the exception is
            // logged and the layout is left as it was.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.surfaceView.getLayoutParams();
            layoutParams.width = (int) (imgW * ratio);
            layoutParams.height = (int) (imgH * ratio);
            this.surfaceView.setLayoutParams(layoutParams);

        } catch (Exception e) {
            Log.e(TAG, "update layout", e);
        }
    }

    /**
     * **************************************************************
     * update parameter
     * ****************************************************************
     */

    public void applyParameters() {
        if (this.holder.getSurface() == null || this.camera == null) {
            return;
        }

        try {
            Camera.Parameters parameters = this.camera.getParameters();

            // Stored so each frame message carries the size the camera was told to use.
            this.previewSize = CameraParameterHelper.findPreviewSize(parameters, displaySize);

            // adjust preview size to best fit with device
            Point size = CameraParameterHelper.findPreviewSize(parameters, this.displaySize);
            adjustLayout(this.displaySize, size);
            // The surface layout is adjusted before the size is set on the parameters; neither
            // takes effect on the camera until setParameters below.
            parameters.setPreviewSize(size.x, size.y);

            // set focus
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // set flash
            String flashMode = this.flashOn ? Camera.Parameters.FLASH_MODE_TORCH: Camera.Parameters.FLASH_MODE_OFF;
            // The list is null on devices that report no flash modes, so it is checked before
            // contains.
            if (parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }

            // apply
            this.camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, "updateCameraParameter", e);
        }
    }

    /**
     * **************************************************************
     * releaseCamera
     * ****************************************************************
     */
    public void releaseCamera() {
        if (this.camera == null) {
            return;
        }

        // stop preview before making changes
        try {
            // The field becomes null only if both stop and release succeed; after a failure it
            // still holds the camera.
            previewing = false;
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        } catch (Exception e) {
            Log.e(TAG, "stop preview", e);
        }
    }

    /**
     * **************************************************************
     * request preview
     * ****************************************************************
     */
    @Override
    public void requestRescan() {
        // Sends message 102 to the handler; the handler must already be set.
        handler.obtainMessage(102).sendToTarget();
    }

    @Override
    public void requestPreviewFrame() {
        // one-shot callback, so every frame has to be requested again
        if (this.camera != null && previewing) {
            // The one-shot callback fires for a single frame, so onPreviewFrame's message has to
            // be followed by another call here.
            this.camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * **************************************************************
     * Preview callback
     * ****************************************************************
     */

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped until a handler is set and applyParameters has picked a size.
        if (handler == null || this.previewSize == null) {
            return;
        }
        // Message 100 carries width and height as arg1 and arg2 and the raw frame bytes as obj.
        handler.obtainMessage(100, this.previewSize.x, this.previewSize.y, data).sendToTarget();
    }

    /**
     * **************************************************************
     * NESTED
     * ****************************************************************
     */

    public enum ImageSource {
        /**
         * Marks whether a scan came from the live camera or a picked image; it travels with
         * results into failure handling and analytics.
         */
        CAMERA,
        IMAGE
    }

}
