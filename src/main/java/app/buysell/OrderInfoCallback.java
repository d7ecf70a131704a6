/*
 * HTTP callback for a derivatives order-info request. On a response, the body is read in full on
 * the calling thread and posted to the main looper in a DerivativesDetailTask, together with the
 * response and account info. A failure posts a CallbackRunnable with mode 4 instead. Both posted
 * tasks read owner and credentials from this callback.
 */
package app.buysell;

import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.task.CallbackRunnable;

import java.io.IOException;

public final class OrderInfoCallback implements HttpCallback {
    public final BuySellFragment2 owner;
    public final DerivativesAccountInfo credentials;

    public OrderInfoCallback(BuySellFragment2 owner, DerivativesAccountInfo credentials) {
        this.owner = owner;
        this.credentials = credentials;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CallbackRunnable(this, 4));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) throws IOException {
        // The body is read before posting, so the main-thread task works only on bytes already in
        // memory. Reading can throw the declared IOException.
        byte[] body = response.body.bytes();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DerivativesDetailTask(this, response, body, credentials));
    }
}
