/*
 * The app's own helper under a shrunk library-package name (no served library has
 * it): a Runnable whose work depends on mode. Mode 1: an ApiCallback's call failed: the failure is
 * logged and the generic network error shown.
 */
package com.google.firebase.perf.transport;

import app.nav.ApiCallback;

public final class CallFailureTask implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int mode;

    public CallFailureTask(Object a, Object b, Object c, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            ApiCallback callback = (ApiCallback) a;
            callback.logException(((okhttp3.Call) b).request(), (Exception) c);
            callback.showGenericError();
        }
    }
}
