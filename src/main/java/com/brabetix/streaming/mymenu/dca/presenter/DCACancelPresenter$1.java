package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.brabetix.streaming.mymenu.dca.model.DCACancelOrderRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The reply of the cancel request, a JSON object. On the UI thread a non-empty "errorMsg" is shown
 * as the server's error; otherwise the cancel succeeded and its "message" (empty when absent) is
 * shown. An unreadable reply or a failed call is reported as such.
 */
public class DCACancelPresenter$1 implements Callback {
    private final DCACancelPresenter presenter;
    private final Activity context;
    private final DCACancelPresenter.View view;
    /** The request this reply answers. */
    public final DCACancelOrderRequest request;

    public DCACancelPresenter$1(DCACancelPresenter presenter, Activity context, DCACancelPresenter.View view,
                                DCACancelOrderRequest request) {
        this.presenter = presenter;
        this.context = context;
        this.view = view;
        this.request = request;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        context.runOnUiThread(view::onNetworkError);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.body().close();
            context.runOnUiThread(view::onFailure);
            return;
        }
        final JsonObject reply;
        try {
            JsonElement element = JsonParser.parseString(response.body().string());
            reply = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            context.runOnUiThread(view::onFailure);
            return;
        }
        if (reply == null) {
            context.runOnUiThread(view::onFailure);
            return;
        }
        final String errorMsg = text(reply, "errorMsg");
        if (!errorMsg.isEmpty()) {
            context.runOnUiThread(() -> view.onError(errorMsg));
        } else {
            final String message = text(reply, "message");
            context.runOnUiThread(() -> view.onCancelSuccess(message));
        }
    }

    private static String text(JsonObject reply, String name) {
        JsonElement value = reply.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
