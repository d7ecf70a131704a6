// A shrunk three-value holder that the code names in this Sentry package (the served Sentry has no such class):
// the quote list's section header binding (d the root, e the arrow image, f the title), and at logout the reply of
// the request that clears the last selected symbol (d the MainActivity, e the ApiRequest, f its LastSelection).
package io.sentry.android.replay.capture;

import android.util.Log;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.analytics.LastSelection;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

public final class j implements HttpCallback {
    public final Object d;
    public final Object e;
    public final Object f;

    public j(Object d, Object e, Object f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public void onFailure(HttpCall call, IOException exception) {
        ((MainActivity) this.d).pendingLogoutTokens.remove(((ApiRequest) this.e).tag);
        Log.w("MainActivity", "Request fail at saveLastSymbol", exception);
    }

    /** As with the last favourite's reply: the tag leaves the pending set, and only a success clears the saved symbol. */
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ((MainActivity) this.d).pendingLogoutTokens.remove(((ApiRequest) this.e).tag);
        if (response.successful) {
            ((LastSelection) this.f).setLastSelectedSymbol("");
        }
        response.body.close();
    }
}
