package com.brabetix.streaming.share.favorite.qrcode.scanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.brabetix.streaming.share.favorite.qrcode.camera.CameraPreview;

/**
 * Decodes QR codes off the UI thread. Message 100 is a camera frame (YUV bytes, width in arg1,
 * height in arg2), 101 a picked image (a Bitmap) and 102 a request to scan the next frame. A frame
 * without a code asks the camera for the next one; a found code stops the frames until the screen
 * asks again.
 */
public final class ScanHandler extends Handler {
    static final int MSG_FRAME = 100;
    static final int MSG_IMAGE = 101;
    static final int MSG_RESCAN = 102;

    private final PreviewListener preview;
    private final QRCodeReader reader = new QRCodeReader();
    ScanResultListener listener;

    public ScanHandler(Looper looper, PreviewListener preview) {
        super(looper);
        this.preview = preview;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FRAME: {
                byte[] data = (byte[]) msg.obj;
                String text = decode(new PlanarYUVLuminanceSource(data, msg.arg1, msg.arg2,
                        0, 0, msg.arg1, msg.arg2, false));
                if (text == null) {
                    preview.requestPreviewFrame();
                } else if (listener != null) {
                    listener.onCodeScanned(text, CameraPreview.ImageSource.CAMERA);
                }
                break;
            }
            case MSG_IMAGE: {
                Bitmap bitmap = (Bitmap) msg.obj;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                String text = decode(new RGBLuminanceSource(width, height, pixels));
                if (listener != null) {
                    if (text == null) {
                        listener.onCodeNotFound();
                    } else {
                        listener.onCodeScanned(text, CameraPreview.ImageSource.IMAGE);
                    }
                }
                break;
            }
            case MSG_RESCAN:
                preview.requestPreviewFrame();
                break;
            default:
                break;
        }
    }

    private String decode(LuminanceSource source) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
