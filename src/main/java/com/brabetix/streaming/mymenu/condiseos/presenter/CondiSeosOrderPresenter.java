package com.brabetix.streaming.mymenu.condiseos.presenter;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosOrderStatus;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.util.SessionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.HttpMethod;
import app.order.request.CancelOrdersRequest;
import app.order4.OrderBatch;
import app.order4.OrderSummary;
import app.util.AppUtils;
import errors.ErrorResponse;
import order.OrderData;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;

/**
 * Loads the conditional orders of the active account and cancels the selected ones, through the
 * gateway's /api/cond/v3 order list and cancel requests. Every result goes to the listener on the
 * UI thread.
 */
public final class CondiSeosOrderPresenter {

    public interface CondiSeosOrderListener {
        void onOrdersLoaded(List<CondiSeosOrderStatus> orders);

        void showAlert(String message);

        void onNetworkError();

        void onServerUnreachable();

        void showErrorMessage(String message);

        void showRefreshDialog();

        void dismissRefreshDialog();
    }

    public final Activity activity;
    public final CondiSeosOrderListener listener;
    public final R2d2Client apiClient;

    public CondiSeosOrderPresenter(Activity activity, CondiSeosOrderListener listener, R2d2Client apiClient) {
        this.activity = activity;
        this.listener = listener;
        this.apiClient = apiClient;
    }

    /**
     * Does nothing without a valid active account.
     */
    public final void refresh() {
        AccountInfo account = UserSession.getInstance().getActiveAccount();
        if (account == null || !account.isValid()) {
            return;
        }
        ApiRequest request = RequestFactory.createRequest();
        request.url = ordersUrl(account.accountNo, "/orders");
        request.method = HttpMethod.GET;
        request.tag = "condiseos.order.status." + System.currentTimeMillis();
        listener.showRefreshDialog();
        apiClient.get(request, new ResponseCallback(this, false));
    }

    /**
     * Only orders that are both checked and cancellable are sent. An empty PIN shows an alert and
     * sends nothing.
     */
    public final void submitCancel(String pin, List<CondiSeosOrderStatus> orders) {
        AccountInfo account = UserSession.getInstance().getActiveAccount();
        if (account == null || !account.isValid()) {
            return;
        }
        if (pin == null || pin.isEmpty()) {
            listener.showAlert("Please enter your PIN.");
            return;
        }
        ArrayList<OrderSummary> summaries = new ArrayList<>();
        for (CondiSeosOrderStatus order : orders) {
            if (order.isViewChecked() && order.isCanCancel()) {
                OrderSummary summary = new OrderSummary();
                summary.setOrderNo(order.getDalneTixNo());
                summary.setSymbol(order.getPureSymbol());
                summaries.add(summary);
            }
        }
        OrderBatch batch = new OrderBatch();
        batch.setAccountNo(account.accountNo);
        batch.setOrders(summaries);
        batch.setPin(pin);

        // The client's own send is always a POST, so the PATCH is built here the way the other
        // JSON requests are: client details in the query and in the headers.
        ApiRequest request = RequestFactory.createRequest();
        request.url = ordersUrl(account.accountNo, "/orders/cancel");
        Request.Builder builder = new Request.Builder()
                .url(request.buildUrl())
                .tag("condiseos.cancel.orders." + System.currentTimeMillis())
                .patch(RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(new CancelOrdersRequest(batch))));
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        listener.showRefreshDialog();
        apiClient.getHttpClient().newCall(builder.build()).enqueue(new ResponseCallback(this, true));
    }

    private static String ordersUrl(String accountNo, String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        return com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                + SessionUtils.replacePlaceholders("/api/cond/v3/{brokerId}/accounts/{accountNo}" + path, params);
    }

    /**
     * One gateway order as a list row. NVDR orders show "-R" after the symbol; pureSymbol keeps
     * the plain one.
     */
    static CondiSeosOrderStatus toStatus(OrderData data) {
        CondiSeosOrderStatus status = new CondiSeosOrderStatus();
        status.setCanCancel(data.isCanCancel());
        status.setSymbol(data.getSymbol() + (data.isNvdr() ? "-R" : ""));
        status.setPureSymbol(data.getSymbol());
        status.setSide(data.getSide());
        String type = data.getConditionOrderType();
        status.setCondType("Trailing-Stop".equals(type) ? "Trailing" : type);
        status.setTriggerCond(data.getTriggerCond());
        status.setTriggerPx(data.getTriggerPx());
        status.setUpperPx(data.getUpperPx());
        status.setLowerPx(data.getLowerPx());
        if (data.getValidToDate() != null) {
            status.setValidTil(AppUtils.formatDate(AppUtils.parseDate(data.getValidToDate(), "yyyy-MM-dd"), "dd/MM/yyyy"));
        }
        status.setVolume(AppUtils.formatCount(data.getQty()));
        status.setStatus(data.getShowStatus());
        status.setStatusMeaning(data.getShowStatusMeaning());
        status.setRejectCode(data.getRejectCode());
        status.setRejectMeaning(data.getRejectMeaning());
        status.setDalneTixNo(data.getOrderNo());
        if (data.getLastTrailingPoint() != null) {
            status.setLastTrailingPoint(AppUtils.formatDecimal(data.getLastTrailingPoint()));
        }
        if ("Bracket".equals(type)) {
            status.setPrice(legPrice(data.getUpperOrderType(), data.getUpperOrderPx())
                    + " / " + legPrice(data.getLowerOrderType(), data.getLowerOrderPx()));
        } else {
            status.setPrice("Limit".equals(data.getOrderType()) ? AppUtils.formatDecimal(data.getPx())
                    : com.bumptech.glide.manager.AppHelpers.priceTypeName(data.getOrderType()));
        }
        if (data.getEntryTime() != null) {
            Date entry = AppUtils.parseDate(data.getEntryTime(), "yyyy-MM-dd'T'HH:mm:ss");
            status.setEntryDate(AppUtils.formatDate(entry, "dd/MM/yyyy"));
            status.setEntryTime(AppUtils.formatDate(entry, "HH:mm:ss"));
        }
        if (data.getActivateTime() != null) {
            Date activate = AppUtils.parseDate(data.getActivateTime(), "yyyy-MM-dd'T'HH:mm:ss");
            status.setActivateDate(AppUtils.formatDate(activate, "dd/MM/yyyy"));
            status.setActivateTime(AppUtils.formatDate(activate, "HH:mm:ss"));
        } else {
            status.setActivateDate("-");
            status.setActivateTime("-");
        }
        if (data.getCancelTime() != null) {
            Date cancel = AppUtils.parseDate(data.getCancelTime(), "yyyy-MM-dd'T'HH:mm:ss");
            status.setCancelDate(AppUtils.formatDate(cancel, "dd/MM/yyyy"));
            status.setCancelTime(AppUtils.formatDate(cancel, "HH:mm:ss"));
        } else {
            status.setCancelDate("-");
            status.setCancelTime("-");
        }
        return status;
    }

    private static String legPrice(String orderType, Double price) {
        return "Limit".equals(orderType) && price != null ? AppUtils.formatDecimal(price)
                : com.bumptech.glide.manager.AppHelpers.priceTypeName(orderType);
    }

    final void showError(String body) {
        listener.dismissRefreshDialog();
        ErrorResponse error = ErrorResponse.parse(body);
        listener.showAlert(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    final void onOrdersResult(String json) {
        listener.dismissRefreshDialog();
        List<OrderData> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<OrderData>>() {}.getType());
        } catch (JsonParseException e) {
            listener.showAlert(activity.getString(R.string.msg_invalid_response));
            return;
        }
        ArrayList<CondiSeosOrderStatus> orders = new ArrayList<>();
        if (list != null) {
            for (OrderData data : list) {
                if (data != null) {
                    orders.add(toStatus(data));
                }
            }
        }
        listener.onOrdersLoaded(orders);
    }

    /**
     * The list is loaded again after every cancel answer, whether it succeeded or not.
     */
    final void onCancelResult(String json) {
        listener.dismissRefreshDialog();
        CancelOrderResponse response = null;
        try {
            response = new Gson().fromJson(json, CancelOrderResponse.class);
        } catch (JsonParseException e) {
            // handled as a missing result below
        }
        List<CancelResult> results = response != null ? response.getCancelResults() : null;
        if (results == null) {
            listener.showAlert(activity.getString(R.string.msg_invalid_response));
        } else if (com.google.protobuf.TwoFaRequests.allSucceeded(results)) {
            listener.showAlert("Cancel Order Submitted");
        } else {
            listener.showAlert(com.google.protobuf.TwoFaRequests.failureMessages(results));
        }
        refresh();
    }

    /**
     * Reads the answer on the network thread and hands it to the presenter on the UI thread. A
     * failed status goes to showError, a network failure to the listener's onNetworkError.
     */
    static final class ResponseCallback implements Callback {
        final CondiSeosOrderPresenter presenter;
        final boolean cancel;

        ResponseCallback(CondiSeosOrderPresenter presenter, boolean cancel) {
            this.presenter = presenter;
            this.cancel = cancel;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            presenter.activity.runOnUiThread(() -> {
                presenter.listener.dismissRefreshDialog();
                presenter.listener.onNetworkError();
            });
        }

        @Override
        public void onResponse(Response response) throws IOException {
            final boolean ok = response.isSuccessful();
            final String body = response.body().string();
            presenter.activity.runOnUiThread(() -> {
                if (!ok) {
                    presenter.showError(body);
                } else if (cancel) {
                    presenter.onCancelResult(body);
                } else {
                    presenter.onOrdersResult(body);
                }
            });
        }
    }
}
