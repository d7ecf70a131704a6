package app.alert;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

/**
 * Result of unregistering a push topic (DelegatingHandler.onMessage). Nothing waits for it: a
 * failure is only logged.
 */
public final class ProtobufCallback implements HttpCallback {

    @Override
    public void onFailure(HttpCall call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
    }
}
