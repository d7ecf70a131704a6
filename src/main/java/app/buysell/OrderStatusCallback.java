/*
 * Receives the result of an order status request for a BuySellFragment2 and moves the handling
 * onto the main looper. A network failure posts a MultiTaskRunnable in mode 11. A response posts
 * an OrderStatusTask that carries the response, the original request and the body.
 */
package app.buysell;

import android.os.Handler;
import android.os.Looper;

import app.account4.AccountEquityInfo;
import app.alert.MultiTaskRunnable;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import java.io.IOException;

public final class OrderStatusCallback implements HttpCallback {
    public final BuySellFragment2 owner;
    public final AccountEquityInfo request;

    public OrderStatusCallback(BuySellFragment2 owner, AccountEquityInfo request) {
        this.owner=owner;
        this.request=request;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, 11));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        // The body is read before posting, so the task receives plain bytes.
        byte[] bytes=response.body.bytes();

        (new Handler(Looper.getMainLooper())).post(new OrderStatusTask(this, response, request, bytes));
    }
}
