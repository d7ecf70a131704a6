/*
 * Handles the result of an HTTP request for a SmartPricePopup2. Whatever the outcome, it first
 * removes the owner's stream entry keyed by streamHandle.tag. On a successful non-empty body, it
 * splits the body on '|' and posts the pieces to the owner's suggestionCompleted on the main
 * looper.
 */
package alert.criteria;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

public final class ResponseCallback implements HttpCallback {

    public final SmartPricePopup2 owner;

    @Override
    public final void onFailure(HttpCall httpCall, IOException e) {
        owner.streams.remove(owner.streamHandle.tag);
        e.printStackTrace();
    }

    @Override
    public final void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
        owner.streams.remove(owner.streamHandle.tag);
        if (httpResponse.successful) {
            String data = httpResponse.body.string();
            // A null or empty body ends here and the owner is not called.
            if (data == null || data.isEmpty()) return;
            // The body is a '|'-separated list
            String[] dataList = data.split("\\|");
            new Handler(Looper.getMainLooper())
                    .post(() -> owner.suggestionCompleted(dataList))
            ;
        }
    }

    public ResponseCallback(SmartPricePopup2 owner) {
        this.owner = owner;
    }
}
