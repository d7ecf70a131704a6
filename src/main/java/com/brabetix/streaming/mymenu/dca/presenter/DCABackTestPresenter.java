package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.dca.model.DCABackTestResponse;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.RequestFactory;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.model7.StockNameResponse;
import appcontext.AppContextHolder;

/**
 * Holds what the back-test tab needs: the client its requests go through, the activity replies are
 * shown on and the callback told them. load() asks for a symbol's long name; the tab sends the back
 * test itself, with DCABackTestPresenter$1 reading its reply.
 */
public class DCABackTestPresenter implements com.squareup.okhttp.Callback {

    public interface Callback {
        void onBackTestResult(DCABackTestResponse response);

        void onSymbolName(String longName);

        /** The request could not reach the server. */
        void onNetworkError();

        /** The server answered, but not with a readable reply. */
        void onTimeout();

        /** The server refused, with its own message. */
        void onError(String message);
    }

    public final R2d2Client r2d2Client = EventDispatcher.getClient();
    public final Activity activity;
    public final Callback callback;

    public DCABackTestPresenter(Callback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /** Asks the session host for symbol's long name; the symbol is sent URL-encoded. */
    public void load(String symbol) {
        String encoded;
        try {
            encoded = URLEncoder.encode(symbol, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encoded = symbol;
        }
        ApiRequest request = RequestFactory.createRequest();
        request.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost()
                + AppContextHolder.getString(R.string.url_symbol_detail);
        request.params.put("symbol", encoded);
        request.tag = "dca." + System.currentTimeMillis();
        r2d2Client.getApi().get(request, this);
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(callback::onNetworkError);
    }

    /** The long-name reply: an empty errorMsg gives the name, any other is shown as the error. */
    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.body().close();
            activity.runOnUiThread(callback::onTimeout);
            return;
        }
        final StockNameResponse name;
        try {
            name = new Gson().fromJson(response.body().string(), StockNameResponse.class);
        } catch (JsonParseException e) {
            activity.runOnUiThread(callback::onTimeout);
            return;
        }
        if (name == null) {
            activity.runOnUiThread(callback::onTimeout);
        } else if (!"".equals(name.getErrorMsg())) {
            activity.runOnUiThread(() -> callback.onError(name.getErrorMsg()));
        } else {
            activity.runOnUiThread(() -> callback.onSymbolName(name.getStockName()));
        }
    }
}
