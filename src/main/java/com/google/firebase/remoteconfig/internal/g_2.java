/*
 * The app's own helper under a shrunk library-package name (no served library has
 * it): hands an unsuccessful plain-text reply to an ApiCallback's error handling.
 */
package com.google.firebase.remoteconfig.internal;

import app.nav.ApiCallback;

public final class g_2 implements Runnable {
    private final ApiCallback callback;
    private final okhttp3.Response response;
    private final String content;

    public g_2(ApiCallback callback, okhttp3.Response response, String content) {
        this.callback = callback;
        this.response = response;
        this.content = content;
    }

    @Override
    public void run() {
        callback.onError(response.code(), content);
    }
}
