package com.brabetix.streaming.share.favorite.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/** Picks the camera preview size for the display. */
final class CameraParameterHelper {

    private CameraParameterHelper() {
    }

    /**
     * The supported size (landscape, as the camera gives it) whose shape is closest to the
     * display's, the larger one on a tie. Without a list, the current preview size.
     */
    static Point findPreviewSize(Camera.Parameters parameters, Point displaySize) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(current.width, current.height);
        }
        // The display is held in portrait, the camera's sizes in landscape.
        float screenRatio = (float) Math.max(displaySize.x, displaySize.y) / Math.min(displaySize.x, displaySize.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
