/*
 * Handles the asynchronous result of the derivatives portfolio request that
 * PortFragment.loadDerivatives sends, and turns it into OrderRow items. Both callbacks first
 * remove the request tag from the fragment's pendingRequests, so cancelPendingLoads no longer
 * targets a finished request. View work is then posted to the fragment's main-thread handler. A
 * transport failure goes to DerivFailureRunnable, an unsuccessful response goes to
 * DerivResponseRunnable, and parsed rows go to DerivLoadRunnable. Each of these checks isActive
 * before touching any view.
 */
package com.brabetix.streaming.portfolio;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.account4.DerivativesAccountInfo;

import app.message.ResultHandler;

import bg.a0_2;
import bg.d_2;
import bg.e_2;

import com.brabetix.streaming.R;

import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.r2d2.message.QuoteDetail;

import app.event.ErrorMessage;

import com.bumptech.glide.manager.AppHelpers;

import app.pin.OrderRow;

import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class DerivCallback
implements e_2 {
    public final PortFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo account;

    public DerivCallback(PortFragment portFragment, ApiRequest httpRequest, DerivativesAccountInfo derivAccount) {
        this.fragment = portFragment;
        this.request = httpRequest;
        this.account = derivAccount;
    }

    @Override
    public final void onFailure(d_2 call, IOException iOException) {
        PortFragment fragment = this.fragment;
        fragment.pendingRequests.remove(this.request.tag);
        fragment.mainHandler.post(new DerivFailureRunnable(this, iOException));
    }

    @Override
    public final void onResponse(d_2 call, a0_2 response) throws IOException {
        PortFragment fragment = this.fragment;
        fragment.pendingRequests.remove(this.request.tag);
        // The body is read before branching, so the error runnable receives the same bytes that
        // the parser would have used.
        byte[] body = response.n.a();
        boolean successful = response.c();
        Handler handler = fragment.mainHandler;
        if (!successful) {
            handler.post(new DerivResponseRunnable(this, body));
            return;
        }
        // The parse format depends on whether the account uses the JSON API. A null or empty
        // result takes the invalid-response path at the end of this method.
        ArrayList list = TradeResponse.parseResponse(AppHelpers.isJsonApiAccount(this.account), TradeResponse.ResponseType.PortInfo, body);
        ResultHandler session = fragment.session;
        if (list != null && !list.isEmpty()) {
            ArrayList<OrderRow> derivItems = new ArrayList<>();
            // Each successful PortInfo response adds one OrderRow per QuoteDetail. A failed
            // response posts its own message and adds nothing. Any other response type is only
            // logged. A mixed list can therefore show errors and still load the rows that did
            // parse.
            for (TradeResponse portResponse : (ArrayList<TradeResponse>) list) {
                if (portResponse.success) {
                    if (TradeResponse.ResponseType.PortInfo == portResponse.type) {
                        for (QuoteDetail position : (ArrayList<QuoteDetail>) portResponse.portItems) {
                            OrderRow portDVItem = new OrderRow();
                            portDVItem.order = position;
                            derivItems.add(portDVItem);
                        }
                        continue;
                    }
                    Log.e("PortFragment", "Invalid service type " + portResponse.type);
                    continue;
                }
                ((RealtimeDispatcher) session.helper).post(new ErrorMessage(portResponse.message));
            }
            // This sort uses OrderRow's natural order. DerivLoadRunnable later re-sorts the
            // adapter's copy by the saved sort column.
            Collections.sort(derivItems);
            handler.post(new DerivLoadRunnable(this, derivItems));
            return;
        }
        ((RealtimeDispatcher) session.helper).post(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
        handler.post(() -> {
            if (fragment.isActive) {
                fragment.loadingDeriv.setVisibility(View.GONE);
            }
        });
    }
}
