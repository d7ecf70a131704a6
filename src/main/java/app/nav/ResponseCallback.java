package app.nav;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import java.io.IOException;

import okhttp3.Headers;

/**
 * An HttpCallback that hands its subclass the reply's status code, headers and body text, or the
 * transport failure alone.
 */
public abstract class ResponseCallback implements HttpCallback {
    public abstract void onFailure(IOException error);

    public abstract void onResponse(int statusCode, Headers headers, String body);

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        onFailure(e);
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        onResponse(response.code, response.headers, response.body.string());
    }
}
