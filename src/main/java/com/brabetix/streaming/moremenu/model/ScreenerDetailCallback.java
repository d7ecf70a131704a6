/*
 * Handles the reply to ScreenerDetail.load, with retries bounded by retriesLeft. A successful body
 * fills the screener and notifies the caller's MessagePoster on its owner's handler. An error body
 * either triggers a retry or shows the server's message.
 */
package com.brabetix.streaming.moremenu.model;

import root.detection.TokenExpiry;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.ui.DispatchRunnable;
import app.ui.MessagePoster;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;

import java.io.IOException;

public final class ScreenerDetailCallback implements HttpCallback {
    public final ScreenerDetail screener;
    public final MessagePoster callback;
    public final int retriesLeft;

    public ScreenerDetailCallback(ScreenerDetail screener, MessagePoster callback, int retriesLeft) {
        this.screener = screener;
        this.callback = callback;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        // Transport failures show a message and are not retried.
        callback.showMessage("Network Error");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // The body is read once into a string, which both branches then use.
        String response1 = response.body.string();
        if (response.successful) {
            try {
                JsonObject data =
                        JsonParser.parseString(response1).getAsJsonObject().get("data").getAsJsonObject();
                ScreenerDetail detail = new Gson().fromJson(data, ScreenerDetail.class);

                JsonArray stocks = (JsonArray) data.get("stocks");
                // copyFrom runs before toRows, so if the stocks cannot be converted, the screener
                // keeps the new fields but also its previous rows.
                ScreenerDetail.copyFrom(screener, detail);
                screener.rows = ScreenerDetail.toRows(stocks);

                // The notification runs on the thread of the owner's handler, not inside this
                // callback.
                callback.owner.handler.post(new DispatchRunnable(callback, 0));
            } catch (Exception e) {
                e.printStackTrace();
                callback.showMessage("Error On Get Screener Detail!");
            }
        } else {
            try {
                JsonObject jsonObject = JsonParser.parseString(response1).getAsJsonObject();
                int retriesLeft1 = retriesLeft;
                // Session codes: retry, refreshing the token first when it has expired
                if (retriesLeft1 > 0 && ("SSS001".equals(jsonObject.get("code").getAsString()) || "SSS002".equals(jsonObject.get("code").getAsString()))) {
                    // An expired token is renewed first, and TokenCallback then reloads; otherwise
                    // the screener reloads at once. Both paths pass retriesLeft minus one. So
                    // load(cb, 2) answered with SSS001 every time runs with 2, 1 and 0, and the
                    // third reply shows its message.
                    if (TokenExpiry.isTokenExpired()) {
                        ApiRequest request = ApiRequestFactory.buildStockScreenerRequest();

                        RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
                        // The local callback shadows the field, so this.callback is what passes
                        // the caller's MessagePoster on.
                        HttpCallback callback = new TokenCallback(screener, this.callback,
                                retriesLeft1 - 1);
                        dispatcher.postAsync(request, callback);
                    } else {
                        screener.load(callback, retriesLeft1 - 1);
                    }
                } else {
                    // Errors that are not retried show the server's message field. A body without
                    // message, or without code while retries remain, throws and falls to the
                    // generic error.
                    callback.showMessage(jsonObject.get("message").getAsString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.showMessage("Error On Get Screener Detail!");
            }
        }
    }
}
