package barcode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import qr.camera.CameraScanner;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.nio.ByteBuffer;

import app.twofa.LoginPcByQrFragment;

/**
 * Handler for process result
 */
@SuppressLint("HandlerLeak")
public final class DecodeHandler extends Handler {

    /**
     * Handler feed data
     */
    public DecodeHandler() {
    }

    /**
     * The screen that receives the decoded text (both PC-login QR screens).
     */
    public interface QrScanListener {
        void onQrScanned(String text);
    }

    /**
     * Set true by DecodeThread before the handler is published, and cleared only by message 102.
     * Once it is false, every later message is dropped.
     */
    public boolean running;
    public BarcodeDetector detector;
    public QrScanListener callback;
    /**
     * The callback and listener are dereferenced without null checks, so they must be set before
     * any frame or bitmap message arrives.
     */
    public ScanListener listener;


    @Override public void handleMessage(Message msg) {
        if(msg == null || !running) {
            return;
        }
        int what = msg.what;
        switch (what) {
            // Message 100: msg.obj is an NV21 buffer, and arg1 and arg2 go to setImageData as the
            // frame width and height.
            case 100: {
                byte[] img = (byte[]) msg.obj; // img từ onPreviewFrame
                int camId = msg.arg1;
                int mode = msg.arg2;

                if (detector != null && detector.isOperational()) {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(img);
                    Frame frame = new Frame.Builder()
                            .setImageData(byteBuffer, camId, mode, ImageFormat.NV21) //  Tạo một khung hình phục vụ việc bóc tách dữ liệu
                            .setId((int) System.currentTimeMillis()) // Đặt ID hình ảnh.
                            .setTimestampMillis(System.currentTimeMillis()) // Đặt dấu thời gian của hình ảnh.
                            .setRotation(Frame.ROTATION_90) // Đặt hướng của khung hình.
                            .build(); // Tạo khung hình.
                    // Results do not come back here. receiveFrame hands them to the processor,
                    // which DecodeThread attaches only if the detector was operational at start.
                    detector.receiveFrame(frame);// kết quả được gửi tới processor
                }
                break;
            }
            // Message 101: msg.obj is a Bitmap. detect runs synchronously on this thread, and the
            // first non-null text goes straight to the callback.
            case 101: {
                Bitmap bitmap = (Bitmap) msg.obj; // img từ bitmap parse
                if (detector != null && detector.isOperational()) {
                    Frame frame = new Frame.Builder()
                            .setBitmap(bitmap)
                            .build();
                    SparseArray<Barcode> results = detector.detect(frame);// quét qr trên bitmap, trả về các mã tìm thấy
                    Barcode res = null;
                    int size = results.size();
                    for (int i = 0; i < size; i++) {
                        Barcode result = results.valueAt(i);
                        if (result != null) {
                            res = result;
                            break;
                        }
                    }

                    // Unlike the preview path, a miss here requests no further frame.
                    if (res != null) {
                        String text = res.rawValue;
                        if (text != null) {
                            CameraScanner.ScanSource source = CameraScanner.ScanSource.CAMERA;
                            callback.onQrScanned(text);
                            return;
                        }
                    }
                    return;// không tìm thấy mã
                }
                break;
            }
            // Message 102: running is cleared first, so queued messages are ignored, then the
            // detector is released and dropped.
            case 102: {// dừng decode thread
                running = false;
                Looper.myLooper().quit();// Stop the current Looper for this thread, does not guarantee immediate stop
                if (detector != null) {
                    detector.release();
                }
                detector = null;
                return;
            }
            default:
                break;
        }
    }
}
