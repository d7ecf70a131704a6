/*
 * Handles a token-renewal reply during a screener retry. On success the token is stored and the
 * screener reloads; otherwise the error message is shown.
 */
package com.brabetix.streaming.moremenu.model;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.format.AmountFormatter;
import app.ui.MessagePoster;

import com.google.gson.Gson;

import java.io.IOException;

public final class TokenCallback implements HttpCallback {
    public final ScreenerDetail screener;
    public final MessagePoster callback;
    public final int retriesLeft;

    public TokenCallback(ScreenerDetail screener, MessagePoster callback, int retriesLeft) {
        this.screener = screener;
        this.callback = callback;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        callback.showMessage("Network Error");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // The body is parsed as AuthResult whatever the HTTP status is.
        AuthResult authResult = (AuthResult) AmountFormatter.fromJson(AuthResult.class, new Gson(), response.body.string());
        if (authResult.isSuccess) {
            // The token goes into the shared AppState2's tag before the reload. retriesLeft was
            // already lowered by the caller, so it is passed on unchanged.
            screener.repository.tag = authResult.token;
            screener.load(callback, retriesLeft);
        } else {
            callback.showMessage(authResult.errorMessage);
        }
    }
}
