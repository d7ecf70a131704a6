package com.google.firebase.perf.session.gauges;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.event.RefreshEvent;
import app.message.RealtimeDispatcher;
import app.portfolio3.OrderCallback;
import app.portfolio3.PortfolioOrderFragment;

import com.brabetix.r2d2.message.TradeResponse;

import java.util.ArrayList;

/**
 * The app's own runnable under the name OrderCallback posts by (kind 1, the only one the code
 * builds): on the UI thread it reads the reply to a derivatives cancel sent as form values, in the
 * text reply format, shows "Cancel Order Submitted" or each entry's error, and then reloads the
 * account's orders and publishes a refresh, as the JSON cancel reply does.
 */
public final class DerivCancelReplyTask implements Runnable {
    public final Object target;
    public final byte[] body;
    public final Object account;
    public final int kind;

    public DerivCancelReplyTask(Object target, byte[] body, Object account, int kind) {
        this.target = target;
        this.body = body;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void run() {
        PortfolioOrderFragment fragment = ((OrderCallback) target).fragment;
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.hub.helper;
        ArrayList responses = TradeResponse.parseResponse(false, TradeResponse.ResponseType.PlaceOrder, body);
        if (responses == null || responses.isEmpty()) {
            dispatcher.publishEvent(new ErrorMessage("Error!", "Cannot Connect To Server"));
        } else {
            for (Object obj : responses) {
                TradeResponse response = (TradeResponse) obj;
                if (response.success) {
                    fragment.setSelectionMode(false, false);
                    dispatcher.publishEvent(new ErrorMessage("Cancel Order", "Cancel Order Submitted"));
                } else {
                    dispatcher.publishEvent(new ErrorMessage("Error!", response.message));
                }
            }
        }
        fragment.loadDvPortfolio((DerivativesAccountInfo) account);
        dispatcher.publishEvent(new RefreshEvent());
    }
}
