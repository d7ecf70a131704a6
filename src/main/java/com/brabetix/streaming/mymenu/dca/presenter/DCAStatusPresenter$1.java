package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brabetix.streaming.mymenu.dca.model.DCAOrderStatusDetailResponse;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The reply of the order status detail request. On the UI thread it opens the plan's detail, shows
 * the server's error message, or reports an unreadable reply or a connection error.
 */
public class DCAStatusPresenter$1 implements Callback {
    private final DCAStatusPresenter presenter;
    private final Activity context;
    private final DCAStatusPresenter.View view;

    public DCAStatusPresenter$1(DCAStatusPresenter presenter, Activity context, DCAStatusPresenter.View view) {
        this.presenter = presenter;
        this.context = context;
        this.view = view;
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
        final DCAOrderStatusDetailResponse detail;
        try {
            detail = new Gson().fromJson(response.body().string(), DCAOrderStatusDetailResponse.class);
        } catch (JsonParseException e) {
            context.runOnUiThread(view::onFailure);
            return;
        }
        if (detail == null) {
            context.runOnUiThread(view::onFailure);
        } else if (detail.getErrorMsg() != null && !detail.getErrorMsg().isEmpty()) {
            context.runOnUiThread(() -> view.onError(detail.getErrorMsg()));
        } else {
            context.runOnUiThread(() -> view.onDetailLoaded(detail));
        }
    }
}
