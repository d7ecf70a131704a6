package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.message.Response;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * Hands the reply of an asynchronous legacy call (DeviceApi.sendAsync) to the bus as a Response
 * with the request's tag: the status and body bytes, or -1 and the failure text.
 */
public final class ResponseCallback implements Callback {
    private final String tag;
    private final EventBus converter;

    public ResponseCallback(String tag, EventBus converter) {
        this.tag = tag;
        this.converter = converter;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Response response = new Response();
        response.tag = this.tag;
        response.code = -1;
        response.body = String.valueOf(e.getMessage()).getBytes();
        this.converter.post(response);
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response httpResponse) throws IOException {
        Response response = new Response();
        response.tag = this.tag;
        response.code = httpResponse.code();
        response.body = httpResponse.body().bytes();
        this.converter.post(response);
    }
}
