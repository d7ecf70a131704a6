package com.brabetix.r2d2.message;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

/**
 * Result of a push-topic request (DelegatingCallback.onMessage registers with type 2). Nothing
 * waits for it: a failure is only logged with its type.
 */
public final class ProtobufResponseHandler implements HttpCallback {
    public final int type;

    public ProtobufResponseHandler(int type) {
        this.type = type;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        System.err.println("push topic request " + type + " failed: " + e);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
    }
}
