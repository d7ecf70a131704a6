package barcode;

import android.graphics.Point;
import android.view.SurfaceView;

import qr.camera.CameraScanner;

/**
 * Groups the scanner listeners and the decode thread; it has no behavior of its own.
 */
public final class ScanHolder {
    public CameraScanner listener;
    public DecodeThread thread;
    public CameraScanner fallbackListener;

    public ScanHolder() {
    }

    /**
     * One scanner on the preview surface, not previewing until startPreview; both listeners are
     * that scanner, as the QR screen wires them.
     */
    public ScanHolder(SurfaceView preview, Point screenSize, int displayRotation) {
        CameraScanner cameraScanner = new CameraScanner();
        cameraScanner.screenSize = screenSize;
        cameraScanner.displayRotation = displayRotation;
        cameraScanner.previewView = preview;
        cameraScanner.surfaceHolder = preview.getHolder();
        cameraScanner.surfaceHolder.addCallback(cameraScanner);
        cameraScanner.previewing = false;
        listener = cameraScanner;
        fallbackListener = cameraScanner;
    }
}
