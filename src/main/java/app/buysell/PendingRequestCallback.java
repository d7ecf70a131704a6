/*
 * HTTP callback for a derivatives request tracked in the fragment's pendingTokens. Either outcome
 * first removes the request's tag from that set. A failure only prints the stack trace, and an
 * unsuccessful response stops there. A successful body is read and posted to the main looper in a
 * task built from this callback, the account info and mode 6.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

public final class PendingRequestCallback implements HttpCallback {
    public final BuySellDerivFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo accountInfo;

    public PendingRequestCallback(BuySellDerivFragment fragment, ApiRequest request, DerivativesAccountInfo accountInfo) {
        this.fragment = fragment;
        this.request = request;
        this.accountInfo = accountInfo;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        fragment.pendingTokens.remove(request.tag);
        e.printStackTrace();
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) throws IOException {
        fragment.pendingTokens.remove(request.tag);
        // Unsuccessful responses are dropped with no message to the user, and their body is left
        // unread.
        if (!response.successful) {
            return;
        }

        // The body is read on the callback thread so the posted task receives plain bytes.
        final byte[] body = response.body.bytes();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new com.google.firebase.perf.transport.a_2(this, accountInfo, body, 6));
    }
}
