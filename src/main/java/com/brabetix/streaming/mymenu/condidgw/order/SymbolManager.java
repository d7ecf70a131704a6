package com.brabetix.streaming.mymenu.condidgw.order;

import android.app.Activity;

import com.google.gson.Gson;

import com.brabetix.r2d2.ConnectionListener;
import com.brabetix.r2d2.StreamClient;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.condidgw.model.BaseCondiDGWPlaceOrderRequest;
import com.brabetix.streaming.mymenu.condidgw.model.CondiDGWPlaceOrderResponse;
import com.brabetix.streaming.mymenu.condidgw.model.CondiDGWPlaceStopOrderRequest;
import com.brabetix.streaming.mymenu.condidgw.model.CondiDGWPlaceTrailingStopRequest;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.CancelOrderPathParams;
import com.brabetix.streaming.util.SessionUtils;

import java.util.AbstractMap;
import java.util.List;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order2.ConditionalOrder;
import app.order2.StopOrder;
import app.tick.TickSizeLoader;
import errors.ErrorResponse;
import network.JsonCallback;

/**
 * The older form's symbols and orders: knows the symbols an order may be placed on, loads a
 * symbol's spread and posts stop and trailing stop orders to the derivatives conditional order
 * endpoints of the order's account, reporting the results to the listener.
 */
public class SymbolManager {

    public interface Listener extends ConnectionListener {
        void onSpreadLoaded(String symbol, double spread);

        void showError(String message);

        void onPlaceOrderSuccess(CondiDGWPlaceOrderResponse response);

        void onPlaceOrderFailed(CondiDGWPlaceOrderResponse response);

        void onStopOrderWarning(CondiDGWPlaceStopOrderRequest request, CondiDGWPlaceOrderResponse response);

        void onTrailingStopWarning(CondiDGWPlaceTrailingStopRequest request, CondiDGWPlaceOrderResponse response);
    }

    /** The session's list itself, so sorting it sorts the session's list too. */
    public final List<String> symbols;
    public final Activity activity;
    public final Listener listener;
    public final StreamClient streamClient;
    final TickSizeLoader tickSizeLoader;

    public SymbolManager(Activity activity, Listener listener, StreamClient streamClient) {
        this.activity = activity;
        this.listener = listener;
        this.streamClient = streamClient;
        symbols = UserSession.getInstance().dataClient.stockCodes;
        tickSizeLoader = new TickSizeLoader(activity);
    }

    /** Null and unlisted symbols are not valid. */
    public final boolean isValidSymbol(String symbol) {
        return symbol != null && symbols.contains(symbol);
    }

    public final void selectSymbol(String symbol, Listener listener) {
        tickSizeLoader.loadTickTable(symbol, new SpreadCallback(listener));
    }

    public final void submit(CondiDGWPlaceStopOrderRequest request) {
        post("stop-order", request, new ConditionalOrder(request));
    }

    public final void submit(CondiDGWPlaceTrailingStopRequest request) {
        post("trailing-order", request, new StopOrder(request));
    }

    /** Posts body to /api/dgw/v3/{brokerId}/cond/accounts/{accountNo}/{path}. */
    final void post(String path, trade.conditional.ConditionalOrder order, Object body) {
        if (!AccountApiImpl.isLoggedIn()) {
            listener.showError("Pls login!");
            return;
        }
        AbstractMap<String, String> params = new CancelOrderPathParams();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", order.getAccountNo());
        ApiRequest request = new ApiRequest();
        request.url = AccountApiImpl.baseUrl()
                + SessionUtils.replacePlaceholders("/api/dgw/v3/{brokerId}/cond/accounts/{accountNo}/" + path, params);
        request.method = HttpMethod.POST;
        request.tag = "condidgw.place.order." + path;
        request.setBody(new Gson().toJson(body));
        ((RealtimeDispatcher) ResultHandler.instance.helper).dispatchAsync(request,
                new OrderCallback(this, (BaseCondiDGWPlaceOrderRequest) order));
    }

    /** Hands the spread and any failure to the listener. */
    static final class SpreadCallback implements TickSizeLoader.TickCallback {
        final Listener listener;

        SpreadCallback(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoaded(String symbol, double spread) {
            listener.onSpreadLoaded(symbol, spread);
        }

        @Override
        public void onFailed() {
            listener.onServerError();
        }

        @Override
        public void onHttpError() {
            listener.onServerError();
        }

        @Override
        public void onTextResult(String payload) {
            listener.showError(payload);
        }

        @Override
        public void onNetworkError() {
            listener.onConnectionFailed();
        }
    }

    /**
     * Success tells the listener with the submitted message. 422 is a warning the user may confirm
     * to send the same request again; other errors carry the server's message.
     */
    static final class OrderCallback extends JsonCallback<String> {
        final SymbolManager manager;
        final BaseCondiDGWPlaceOrderRequest request;

        OrderCallback(SymbolManager manager, BaseCondiDGWPlaceOrderRequest request) {
            super(manager.activity, String.class, new SpreadCallback(manager.listener));
            this.manager = manager;
            this.request = request;
        }

        @Override
        public void onErrorResponse(int statusCode, String json) {
            ErrorResponse error = ErrorResponse.parse(json);
            CondiDGWPlaceOrderResponse response = new CondiDGWPlaceOrderResponse(error != null
                    ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
            if (statusCode != 422) {
                manager.listener.onPlaceOrderFailed(response);
            } else if (request instanceof CondiDGWPlaceStopOrderRequest) {
                manager.listener.onStopOrderWarning((CondiDGWPlaceStopOrderRequest) request, response);
            } else {
                manager.listener.onTrailingStopWarning((CondiDGWPlaceTrailingStopRequest) request, response);
            }
        }

        @Override
        public void onSuccess(String result) {
            manager.listener.onPlaceOrderSuccess(new CondiDGWPlaceOrderResponse(
                    activity.getString(R.string.msg_cond_dgw_order_submitted)));
        }
    }
}
