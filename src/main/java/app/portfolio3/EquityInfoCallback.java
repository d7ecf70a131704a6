/*
 * Receives the HTTP result of an equity info request and hands all UI work to the main thread.
 * Both paths first remove the request's tag from the fragment's pendingTags, so the tag is gone
 * before any posted task runs. A transport failure posts a DispatchRunnable2 with code 8 for the
 * panel.
 */
package app.portfolio3;

import android.os.Handler;
import android.os.Looper;

import com.brabetix.streaming.util.ApiRequest;

import app.account4.AccountEquityInfo;
import app.orderview.OrderSelectionPanel;
import app.ui.DispatchRunnable2;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

public final class EquityInfoCallback implements HttpCallback {
    public final PortfolioOrderFragment fragment;
    public final OrderSelectionPanel adapter;
    public final AccountEquityInfo order;
    public final ApiRequest request;

    public EquityInfoCallback(PortfolioOrderFragment portfolioOrderFragment, ApiRequest request, OrderSelectionPanel adapter, AccountEquityInfo account) {
        this.fragment = portfolioOrderFragment;
        this.request = request;
        this.adapter = adapter;
        this.order = account;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        this.fragment.pendingTags.remove(request.tag);
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(8, this, adapter));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        fragment.pendingTags.remove(request.tag);
        // The body is read once; the same byte array goes to both posted tasks.
        byte[] data = response.body.bytes();
        if (!response.successful) {
            new Handler(Looper.getMainLooper()).post(new com.google.firebase.perf.transport.EquityOrdersErrorTask(3, data, this, adapter));
        }
        // Posted for every response, after the error task when there is one; a main-looper Handler
        // runs them in posting order.
        new Handler(Looper.getMainLooper()).post(new EquityInfoTask(this, order, data, adapter));

    }
}
