package com.brabetix.streaming.share.favorite.qrcode.scanner;

/** The camera side of the scanner: asks the camera for one more preview frame. */
public interface PreviewListener {
    /** Scans again, by way of the scan handler. */
    void requestRescan();

    void requestPreviewFrame();
}
