package barcode;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import qr.camera.CameraScanner;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Listener for processing camera preview frames with the underlying tracker.
 * Just for receive barcode or qrcode.
 */
public final class BarcodeProcessor implements Detector.Processor<Barcode> {

    /**
     * The listener must be a CameraScanner, because both frame requests below cast it without a
     * check.
     */
    public final DecodeHandler decodeHandler;

    /**
     * Constructor of processor
     *
     * @param decodeHandler receive result.
     */
    public BarcodeProcessor(@NonNull DecodeHandler decodeHandler) {
        this.decodeHandler = decodeHandler;
    }

    /**
     * Called by the detector to deliver detage/scan information back to the processor.
     *
     * @param detections ScanResult
     */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // A null delivery still asks for the next preview frame, so the camera keeps feeding the
        // detector instead of stalling.
        if(detections == null){
            ((CameraScanner) decodeHandler.listener).requestPreviewFrame();// liên tục request frame
            return;
        }
        SparseArray<Barcode> results = detections.getDetectedItems();
        Barcode res = null;

        // Only the first non-null barcode in the set is used. A null raw value counts as no result
        // and falls through to another frame request.
        int total = results.size();
        for (int i = 0; i < total; i++) {
            Barcode result = results.valueAt(i);
            if (result != null) {
                res = result;
                break;
            }
        }
        if (res != null) {
            String text = res.rawValue;
            if (text != null) {
                CameraScanner.ScanSource source = CameraScanner.ScanSource.CAMERA;
                decodeHandler.callback.onQrScanned(text);// scan xong rồi không cần request frame nữa
                return;
            }
        }
        ((CameraScanner) decodeHandler.listener).requestPreviewFrame();
    }


    @Override
    public void release() {
    }
}
