package handler;

import android.os.Handler;
import android.os.Looper;

import com.brabetix.streaming.buysell.ClickFragment;

import java.io.IOException;

import app.account4.DerivativesAccountInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;

/**
 * Reply to the click ladder's pulled OrderInfo form post (accounts without a gateway front type):
 * the body is read whatever the status and shown as DerivDetailCallback shows it.
 */
public final class DerivPullCallback implements HttpCallback {
    public final ClickFragment fragment;
    public final DerivativesAccountInfo account;

    public DerivPullCallback(ClickFragment fragment, DerivativesAccountInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.setOrderReloadVisible(false);
                androidx.activity.UiText.showError("Cannot get derivatives trading user detail.(Request Lost)", (RealtimeDispatcher) fragment.clientHolder.helper);
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        final byte[] body = response.body.bytes();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DerivDetailCallback.showOrders(fragment, account, body);
            }
        });
    }
}
