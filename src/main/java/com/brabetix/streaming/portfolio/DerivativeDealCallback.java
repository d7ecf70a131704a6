package com.brabetix.streaming.portfolio;

import com.brabetix.r2d2.message.DealSummaryMessage;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.pin.ViewFormats;
import errors.ErrorResponse;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles the deal summary reply of the derivatives page for one account. The rows of one
 * settlement date are kept: settlementDate, or the first row's date when it is empty (kept in the
 * page's lastSymbol); the "_TOTAL" rows give the dates to choose from.
 */
public final class DerivativeDealCallback implements HttpCallback {
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo account;
    public final String settlementDate;

    public DerivativeDealCallback(DealSumFragment fragment, ApiRequest request, DerivativesAccountInfo account, String settlementDate) {
        this.fragment = fragment;
        this.request = request;
        this.account = account;
        this.settlementDate = settlementDate;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        fragment.pendingRequests.remove(request.tag);
        fragment.handler.postDelayed(new Runnable() {
            @Override public void run() {
                fragment.derivativeListView.onRefreshComplete();
                fragment.refreshDerivativeList();
            }
        }, 200L);
        if (!"Canceled".equals(e.getMessage())) {
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        }
        ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        fragment.pendingRequests.remove(request.tag);
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.eventBus.helper;
        fragment.handler.postDelayed(new Runnable() {
            @Override public void run() {
                fragment.derivativeListView.onRefreshComplete();
            }
        }, 200L);
        if (!fragment.dataLoaded) {
            return;
        }
        byte[] body = response.body.bytes();
        boolean json = com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account);
        if (!response.successful) {
            // Only the JSON gateway's error body is read; the legacy service gets a fixed text.
            if (json) {
                ErrorResponse error = ErrorResponse.parse(body);
                dispatcher.publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            } else {
                dispatcher.publishEvent(new ErrorMessage(fragment.getString(R.string.msg_cannot_get_deriv_info)));
            }
            return;
        }
        ArrayList<TradeResponse> responses = TradeResponse.parseResponse(json, TradeResponse.ResponseType.DealSummary, body);
        if (responses == null || responses.isEmpty()) {
            dispatcher.publishEvent(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
            dispatcher.publishEvent(new com.bumptech.glide.manager.a_2());
            return;
        }
        final ArrayList<ViewFormats> rows = new ArrayList<>();
        for (TradeResponse tradeResponse : responses) {
            if (!tradeResponse.success || TradeResponse.ResponseType.DealSummary != tradeResponse.type) {
                continue;
            }
            fragment.settleDates.clear();
            fragment.lastSymbol = settlementDate;
            if (tradeResponse.dealItems == null) {
                dispatcher.publishEvent(new ErrorMessage(tradeResponse.message));
                continue;
            }
            for (DealSummaryMessage message : (ArrayList<DealSummaryMessage>) tradeResponse.dealItems) {
                if ("".equals(fragment.lastSymbol)) {
                    fragment.lastSymbol = message.accountName;
                }
                if (message.code != null && message.code.endsWith("_TOTAL")) {
                    fragment.settleDates.add(message.accountName);
                } else if (message.accountName != null && message.accountName.equals(fragment.lastSymbol)) {
                    ViewFormats row = new ViewFormats();
                    row.orderInfo = message;
                    rows.add(row);
                }
            }
        }
        fragment.handler.post(new Runnable() {
            @Override public void run() {
                fragment.settlementDate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        fragment.settleDates.size() > 1 ? R.drawable.std_button_picker_small : 0, 0);
                fragment.updateDerivativeView(fragment.lastSymbol, rows);
                ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
            }
        });
    }
}
