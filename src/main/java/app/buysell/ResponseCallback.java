/*
 * Completes a derivative fragment's HTTP request. On both failure and response, the request's tag
 * is removed from the owner's pendingTokens. A successful response's body is then handed, with
 * mode 4, the DerivativesAccountInfo and this callback, to a task posted on the main looper.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import java.io.IOException;

public final class ResponseCallback implements HttpCallback {
    public final BuySellDerivFragment owner;
    public final DerivativesAccountInfo callback;
    // The owner's pendingRequest is replaced by its next request, so this one's tag is kept here.
    private final String tag;

    public ResponseCallback(BuySellDerivFragment owner, DerivativesAccountInfo callback) {
        this.owner=owner;
        this.callback=callback;
        // The owner's pendingRequest must be set before construction, or reading its tag throws
        // here.
        this.tag=owner.pendingRequest.tag;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        owner.pendingTokens.remove(tag);
        e.printStackTrace();
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        owner.pendingTokens.remove(tag);
        // An unsuccessful response only frees the tag; nothing is posted.
        if(!response.successful)return;

        byte[] body=response.body.bytes();

        (new Handler(Looper.getMainLooper())).post(new com.google.firebase.remoteconfig.internal.g_2(4, callback, this, body));
    }
}
