package com.google.firebase.perf.session;

import java.io.IOException;

import network.JsonCallback;
import okhttp3.Call;

/**
 * The app's own runnable under the name JsonCallback.onFailure posts by (kind 1, the only one the
 * code builds): on the UI thread it hands the failed call's request and its exception to the
 * callback's onIoError.
 */
public final class IoErrorTask implements Runnable {
    public final Object target;
    public final Object call;
    public final Object exception;
    public final int kind;

    public IoErrorTask(Object target, Object call, Object exception, int kind) {
        this.target = target;
        this.call = call;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((JsonCallback) target).onIoError(((Call) call).request(), (IOException) exception);
    }
}
