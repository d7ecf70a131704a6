package barcode;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.concurrent.CountDownLatch;

/**
 * Maintain the image processing thread and apply image data processing.
 *
 */
public final class DecodeThread extends Thread {
    public final Context context;
    public DecodeHandler handler;
    public final CountDownLatch latch;

    /**
     * The latch opens once, after run has built the handler.
     */
    public DecodeThread(@NonNull FragmentActivity context) {
        this.context = context;
        latch = new CountDownLatch(1);
    }

    /**
     * Blocks until run publishes the handler. If interrupted, it only logs and may return null.
     */
    public DecodeHandler getDecodeHandler() {
        try {
            latch.await();  // chờ handler được tạo trong run()
        } catch (InterruptedException e) {
            Log.e("LogQR", "getDecodeHandler: ", e);
        }
        return handler;
    }

    @Override public void run() {
        // The looper must be prepared before the handler is created, so the handler binds to this
        // thread's queue.
        Looper.prepare();
        DecodeHandler handler = new DecodeHandler();
        handler.running =true;
        // khởi tạo detector
        handler.detector = new BarcodeDetector.Builder(context)// khởi tạo instance của Detector
                .setBarcodeFormats(Barcode.QR_CODE | Barcode.DATA_MATRIX)
                .build();
        // Without an operational detector no processor is attached, and preview frames are never
        // decoded.
        if (handler.detector.isOperational()) {
            BarcodeProcessor processor = new BarcodeProcessor(handler);// khởi tạo receiver để nhận kết quả qr sau khi parse thành công
            handler.detector.setProcessor(processor);
        }
        // Assigned before the latch releases, so waiting callers see the handler.
        this.handler = handler;
        latch.countDown();
        // Blocks here until message 102 quits the looper.
        Looper.loop();
    }
}
