package com.brabetix.streaming.util;

/**
 * What CustomizeJSInterface tells when a page's JavaScript has finished with the disclaimer, so
 * the holder of the web view can hide its progress bar.
 */
public interface ProgressWebViewClient {
    void clearProgressBar();
}
