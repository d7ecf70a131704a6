/*
 * HTTP callback for a derivatives request on BuySellFragment2 that moves both outcomes onto the
 * main looper. A failure posts a DispatchRunnable with mode 10. A response, successful or not, has
 * its body read here and posted in a ResponseRunnable with the account info and mode 2.
 */
package app.buysell;

import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.nav.ResponseRunnable;
import app.ui.DispatchRunnable;

import java.io.IOException;

public final class ResponseCallback2 implements HttpCallback {
    public final BuySellFragment2 owner;
    public final DerivativesAccountInfo credentials;

    public ResponseCallback2(BuySellFragment2 owner, DerivativesAccountInfo credentials) {
        this.owner = owner;
        this.credentials = credentials;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DispatchRunnable(this, 10));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) throws IOException {
        // No success check is made before reading, so the posted task receives error bodies as
        // well.
        byte[] body = response.body.bytes();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ResponseRunnable(this, credentials, body, 2));
    }
}
