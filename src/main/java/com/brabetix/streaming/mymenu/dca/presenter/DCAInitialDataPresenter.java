package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.dca.model.DCAPlaceOrderRequest;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderSymbol;
import com.brabetix.streaming.mymenu.model.DCAInitialDataSymbolUI;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.account2.HoldingItem;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import order.dto.OrderBatchResponse;
import order.dto.OrderResponse;
import order.dto.ScheduledOrderRequest;

/**
 * Places a confirmed DCA order as a scheduled order of the gateway and tells the listener the
 * result: one line per symbol ("SYMBOL : Submitted" or "SYMBOL : message"), the server's error, or
 * a failed call.
 */
public class DCAInitialDataPresenter implements JsonCallbackListener {

    public interface Listener {
        void onOrderSubmitted(String message);

        /** Shows the picked symbols as the order's rows. */
        void showSymbols(ArrayList<DCAInitialDataSymbolUI> symbols);

        void showError(String message);

        void onConnectionError();

        void onFailure();
    }

    public final R2d2Client client = EventDispatcher.getClient();
    public final Listener listener;
    public final Activity activity;

    public DCAInitialDataPresenter(Listener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * POST {gateway}/api/dca/v3/{brokerId}/accounts/{accountNumber}/policies with the schedule
     * (monthly or weekly, day, morning or afternoon session, duration), the symbols with their
     * amounts, the PIN and the NVDR setting. Reports it when no one is logged in.
     */
    public void submit(DCAPlaceOrderRequest order) {
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
            listener.showError("Pls login!");
            return;
        }
        ScheduledOrderRequest body = new ScheduledOrderRequest();
        boolean monthly = "monthly".equalsIgnoreCase(order.dcaType);
        boolean weekly = "weekly".equalsIgnoreCase(order.dcaType);
        if (monthly) {
            body.setRecursion("Monthly");
        } else if (weekly) {
            body.setRecursion("Weekly");
        }
        if ("morning".equalsIgnoreCase(order.session)) {
            body.setSessionId("Morning");
        } else if ("afternoon".equalsIgnoreCase(order.session)) {
            body.setSessionId("Afternoon");
        }
        if (order.date != null && !order.date.trim().isEmpty()) {
            if (monthly) {
                body.setDateOfMonth(Integer.parseInt(order.date.trim()));
            } else if (weekly) {
                body.setDayOfWeek(format.DcaTextUtil.dayOfWeekIndex(order.date));
            }
        }
        if (order.duration != null && !order.duration.trim().isEmpty()) {
            body.setDuration(Integer.parseInt(order.duration.trim()));
        }
        body.setPin(order.pin);
        body.setNvdr(order.nvdr);
        ArrayList<HoldingItem> symbols = new ArrayList<>();
        for (PlaceOrderSymbol symbol : order.symbolList) {
            HoldingItem item = new HoldingItem();
            item.setSymbol(symbol.getSymbol());
            item.setAmount(symbol.getAmount());
            symbols.add(item);
        }
        body.setSymbolList(symbols);

        HashMap<String, String> params = new HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", order.accountNumber);
        ApiRequest request = new ApiRequest();
        request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies", params);
        request.method = HttpMethod.POST;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.place.order."));
        request.setBody(new Gson().toJson(body));
        ((RealtimeDispatcher) ResultHandler.instance.helper).dispatchAsync(request, new ResultCallback(this));
    }

    @Override
    public void onHttpError() {
        listener.onFailure();
    }

    @Override
    public void onTextResult(String payload) {
        listener.showError(payload);
    }

    @Override
    public void onNetworkError() {
        listener.onConnectionError();
    }

    /** The order's reply. */
    public static final class ResultCallback extends JsonCallback<OrderBatchResponse> {
        private final DCAInitialDataPresenter presenter;

        ResultCallback(DCAInitialDataPresenter presenter) {
            super(presenter.activity, OrderBatchResponse.class, presenter);
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(int errorCode, String body) {
            ErrorResponse error = ErrorResponse.parse(body);
            presenter.listener.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
        }

        @Override
        public void onSuccess(OrderBatchResponse batch) {
            if (batch.getOrderResponses() == null) {
                presenter.listener.onOrderSubmitted(activity.getString(R.string.msg_invalid_response));
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (OrderResponse response : batch.getOrderResponses()) {
                if (response == null) {
                    continue;
                }
                builder.append(builder.length() > 0 ? "\n" : "").append(response.getSymbol()).append(" : ");
                if (response.isSuccess()) {
                    builder.append("Submitted");
                } else if (response.getErrorResponse() != null) {
                    builder.append(response.getErrorResponse().getMessage());
                }
            }
            presenter.listener.onOrderSubmitted(builder.toString());
        }
    }
}
