/*
 * Handles the asynchronous result of the equity portfolio request that PortFragment.loadEquities
 * sends, and builds TradeRow items from it. Both callbacks first remove the request tag from
 * pendingRequests. Transport failures and unsuccessful responses are reported on the main thread,
 * through EquityFailureRunnable and handleBody respectively. A parsed list is also stored in the
 * PortEqStats singleton, as a HoldingsSnapshot keyed by account number, before EquityLoadRunnable
 * updates the views. That store happens on the callback thread, even if the page has already
 * stopped.
 */
package com.brabetix.streaming.portfolio;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.account4.AccountEquityInfo;


import app.message.ResultHandler;

import bg.a0_2;
import bg.d_2;
import bg.e_2;

import com.brabetix.streaming.R;

import app.session2.PortEqStats;

import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.r2d2.message.PortfolioPosition;

import errors.ErrorResponse;

import app.event.ErrorMessage;

import app.pin.TradeRow;

import app.message.RealtimeDispatcher;

import app.portfolio3.HoldingsSnapshot;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class EquityCallback
implements e_2 {
    public final PortFragment fragment;
    public final ApiRequest request;
    public final AccountEquityInfo account;

    public EquityCallback(PortFragment portFragment, ApiRequest httpRequest, AccountEquityInfo equityAccount) {
        this.fragment = portFragment;
        this.request = httpRequest;
        this.account = equityAccount;
    }

    /**
     * Runs on the main thread for an unsuccessful response. It shows the server's error message
     * when the body parses as an ErrorResponse, and the generic invalid-response text otherwise.
     * It then hides the equity spinner. Once the page has stopped, it does nothing at all.
     */
    public static void handleBody(EquityCallback equityCallback, byte[] body) {
        PortFragment fragment = equityCallback.fragment;
        if (fragment.isActive) {
            ErrorResponse errorResponse = ErrorResponse.parse(body);
            ((RealtimeDispatcher) fragment.session.helper).post(new ErrorMessage(errorResponse != null ? errorResponse.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            fragment.loadingEquity.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(d_2 call, IOException iOException) {
        PortFragment fragment = this.fragment;
        fragment.pendingRequests.remove(this.request.tag);
        fragment.mainHandler.post(new EquityFailureRunnable(this, iOException));
    }

    @Override
    public final void onResponse(d_2 call, a0_2 response) throws IOException {
        PortFragment fragment = this.fragment;
        fragment.pendingRequests.remove(this.request.tag);
        // The body is read before the success check, so the error path receives the same bytes.
        byte[] body = response.n.a();
        boolean successful = response.c();
        Handler handler = fragment.mainHandler;
        if (!successful) {
            handler.post(() -> handleBody(this, body));
            return;
        }
        AccountEquityInfo equityAccount = this.account;
        // The parse format is chosen by the account's front type. An empty list means nothing
        // usable came back.
        ArrayList list = QueryResponse.parse(QueryResponse.QueryType.Portfolio, equityAccount.frontType, body);
        ResultHandler session = fragment.session;
        if (list.isEmpty()) {
            ((RealtimeDispatcher) session.helper).post(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
            handler.post(() -> {
                if (fragment.isActive) {
                    fragment.loadingEquity.setVisibility(View.GONE);
                }
            });
            return;
        }
        ArrayList<TradeRow> equityItems = new ArrayList<>();
        for (QueryResponse portResponse : (ArrayList<QueryResponse>) list) {
            // Each successful Portfolio response adds one TradeRow per position and copies the
            // flag into label and the port flag into code. onEventMainThread reads code later: "B"
            // zeroes profit and "S" negates it. A failed response posts its message, and any other
            // response type is only logged.
            if (portResponse.success) {
                if (QueryResponse.QueryType.Portfolio == portResponse.type) {
                    for (PortfolioPosition position : (ArrayList<PortfolioPosition>) portResponse.portfolioItems) {
                        TradeRow equityItem = new TradeRow();
                        equityItem.trade = position;
                        equityItem.label = position.flag;
                        equityItem.code = position.portFlag;
                        equityItems.add(equityItem);
                    }
                    continue;
                }
                Log.e("PortFragment", "Invalid service type " + portResponse.type);
                continue;
            }
            ((RealtimeDispatcher) session.helper).post(new ErrorMessage(portResponse.errorMessage));
        }
        // The rows are sorted once by TradeRow's natural order, and the snapshot below takes the
        // positions in that same order.
        Collections.sort(equityItems);
        ArrayList positions = new ArrayList<>();
        for (TradeRow equityItem : equityItems) {
            positions.add(equityItem.trade);
        }
        PortEqStats tracker = PortEqStats.getInstance();
        HoldingsSnapshot equityPortfolio = new HoldingsSnapshot(equityAccount, positions);
        // The map is created on first use. A later load for the same account number replaces its
        // snapshot, and portEqReady is set only after the store.
        if (tracker.portEqByKey == null) {
            tracker.portEqByKey = new HashMap<>();
        }
        tracker.portEqByKey.put(equityAccount.accountNo, equityPortfolio);
        tracker.portEqReady = true;
        handler.post(new EquityLoadRunnable(this, equityItems));
    }
}
