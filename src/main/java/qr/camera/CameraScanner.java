/*
 * Runs a camera preview on a SurfaceView and passes preview frames to a DecodeHandler. The surface
 * callbacks drive the lifecycle: surfaceCreated only stores the holder, surfaceChanged stores it
 * and restarts the preview, and surfaceDestroyed releases the camera. startPreview picks a preview
 * size, resizes the view to match, sets focus, flash and orientation, starts the preview and asks
 * for one frame. Frames come through a one-shot callback, so requestPreviewFrame must be called
 * again for each later frame. The caller sets camera, previewView, screenSize and displayRotation
 * before surfaceChanged runs.
 */
package qr.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import barcode.DecodeHandler;
import barcode.ScanListener;

public final class CameraScanner implements SurfaceHolder.Callback, Camera.PreviewCallback, ScanListener {

    public Camera camera;
    public SurfaceHolder surfaceHolder;
    public int displayRotation;
    public SurfaceView previewView;
    public DecodeHandler handler;
    public boolean previewing;
    public Point previewSize;
    public Point screenSize;

    public enum ScanSource {
        CAMERA, IMAGE
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null) {
            // Reads the field once, so the null check and the width and height sent all come from
            // the same size.
            Point previewSize = this.previewSize;
            if (previewSize != null) {
                // Message what is 100, arg1 and arg2 are the preview width and height, and obj is
                // the raw frame bytes.
                handler.obtainMessage(100, previewSize.x, previewSize.y, data).sendToTarget();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    public void requestPreviewFrame() {
        Camera camera = this.camera;
        // Arms the callback only while the preview is running, so a stopped or released camera
        // gets no request.
        if (null != camera && previewing) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void startPreview() {
        // A null surfaceHolder throws here, because surfaceChanged is the only caller that sets it
        // first.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        Camera camera = this.camera;
        if (null == camera) {
            return;
        }
        try {
            // Cleared before stopping, so requestPreviewFrame does nothing while the camera is
            // being reconfigured.
            previewing = false;
            camera.stopPreview();
        } catch (Exception e) {
            Log.e("LogQR", "stop preview", e);
        }
        if (surfaceHolder.getSurface() != null && null != this.camera) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                // The field keeps the size that onPreviewFrame reports with each frame; the local
                // size below drives the layout and camera parameters.
                previewSize = PreviewSizes.findBest(parameters, screenSize);
                Point previewSize = PreviewSizes.findBest(parameters, screenSize);
                try {
                    int width = previewSize.x;
                    int height = previewSize.y;
                    int screenWidth = screenSize.x;

                    int cameraPreviewHeight = height;
                    int cameraPreviewWidth = width;
                    // Example: with a screen width of 1080 and a preview of 1920x1080, the ratio
                    // is 1080/1080 = 1.0, so the view becomes 1080 wide and 1920 tall. The view
                    // fills the screen width and keeps the preview's aspect ratio with width and
                    // height swapped.
                    float widthRatio = 1.0f * screenWidth / cameraPreviewHeight;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
                    layoutParams.width = (int) (widthRatio * cameraPreviewHeight);
                    layoutParams.height = (int) (widthRatio * cameraPreviewWidth);
                    previewView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    // A layout failure is only logged, and the camera parameters are still
                    // applied.
                    Log.e("LogQR", "update layout", e);
                }
                parameters.setPreviewSize(previewSize.x, previewSize.y);
                // Continuous focus is set only when the camera reports it as supported, while
                // flash is always turned off.
                if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                }
                parameters.setFlashMode("off");
                this.camera.setParameters(parameters);
            } catch (Exception e) {
                Log.e("LogQR", "updateCameraParameter", e);
            }
        }

        try {
            // Any rotation value other than the four listed keeps 0 degrees.
            int degrees = 0;
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, camInfo);
            // Uses camera 0's sensor orientation. Example: with orientation 90, ROTATION_0 gives
            // 90, ROTATION_90 gives 0 and ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
            int rotation = (camInfo.orientation - degrees + 360) % 360;
            this.camera.setDisplayOrientation(rotation);
        } catch (Exception e) {
            Log.e("LogQR", "setDisplayOrientation", e);
        }

        try {
            this.camera.setPreviewCallbackWithBuffer(this);
        } catch (Exception e) {
            // ignore
        }

        try {
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.startPreview();
            // Set only after startPreview succeeds, so the first frame is requested only from a
            // running preview.
            previewing = true;
            requestPreviewFrame();
        } catch (Exception e) {
            Log.e("LogQR", "start preview", e);
        }
    }

    /**
     * Does nothing if there is no camera. If stopPreview or release throws, the field keeps the
     * old camera.
     */
    public void releaseCamera() {
        if (null == camera) {
            return;
        }
        try {
            previewing = false;
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            Log.e("LogQR", "stop preview", e);
        }
    }
}
