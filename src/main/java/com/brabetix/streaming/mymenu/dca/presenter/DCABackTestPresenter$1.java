package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brabetix.streaming.mymenu.dca.model.DCABackTestResponse;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The reply of the back-test request. On the UI thread the result is shown, or the server's error,
 * an unreadable reply or a connection error is reported.
 */
public class DCABackTestPresenter$1 implements Callback {
    private final DCABackTestPresenter presenter;
    private final Activity activity;
    private final DCABackTestPresenter.Callback callback;

    public DCABackTestPresenter$1(DCABackTestPresenter presenter, Activity activity, DCABackTestPresenter.Callback callback) {
        this.presenter = presenter;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(callback::onNetworkError);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.body().close();
            activity.runOnUiThread(callback::onTimeout);
            return;
        }
        final DCABackTestResponse result;
        try {
            result = new Gson().fromJson(response.body().string(), DCABackTestResponse.class);
        } catch (JsonParseException e) {
            activity.runOnUiThread(callback::onTimeout);
            return;
        }
        if (result == null) {
            activity.runOnUiThread(callback::onTimeout);
        } else if (result.getErrorMsg() != null && !result.getErrorMsg().isEmpty()) {
            activity.runOnUiThread(() -> callback.onError(result.getErrorMsg()));
        } else {
            activity.runOnUiThread(() -> callback.onBackTestResult(result));
        }
    }
}
