package barcode;

import qr.camera.CameraScanner;

/**
 * Groups the scanner listeners and the decode thread; it has no behavior of its own.
 */
public final class ScanHolder {
    public CameraScanner listener;
    public DecodeThread thread;
    public CameraScanner fallbackListener;
}
