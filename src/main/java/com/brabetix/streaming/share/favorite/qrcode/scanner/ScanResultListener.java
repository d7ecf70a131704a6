package com.brabetix.streaming.share.favorite.qrcode.scanner;

import com.brabetix.streaming.share.favorite.qrcode.camera.CameraPreview;

/** Told on the scan thread what a frame or a picked image held. */
public interface ScanResultListener {
    void onCodeScanned(String data, CameraPreview.ImageSource source);

    /** A picked image held no QR code (camera frames without one are simply skipped). */
    void onCodeNotFound();
}
