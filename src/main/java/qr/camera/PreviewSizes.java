package qr.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Picks the camera preview size for a screen.
 */
public final class PreviewSizes {

    private PreviewSizes() {
    }

    /**
     * Returns the supported preview size whose aspect ratio is closest to the screen's, the larger
     * one on a tie. Preview sizes are landscape, so the screen is compared long side to short side.
     * Without a list of supported sizes the current preview size is returned.
     */
    public static Point findBest(Camera.Parameters parameters, Point screenSize) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = parameters.getPreviewSize();
        if (sizes != null && !sizes.isEmpty()) {
            double screenRatio = (double) Math.max(screenSize.x, screenSize.y)
                    / Math.min(screenSize.x, screenSize.y);
            double bestDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                double diff = Math.abs((double) size.width / size.height - screenRatio);
                if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return new Point(best.width, best.height);
    }
}
