package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.brabetix.streaming.mymenu.dca.model.PlaceOrderCountResponse;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The reply of the transaction-count request. On the UI thread the order is shown for
 * confirmation, or the server's error, an unreadable reply or a connection error is reported.
 */
public class PlaceOrderCountCallback implements Callback {
    private final PlaceOrderCountPresenter presenter;
    private final PlaceOrderCountPresenter.Listener listener;
    private final Activity activity;

    public PlaceOrderCountCallback(PlaceOrderCountPresenter presenter, PlaceOrderCountPresenter.Listener listener,
                                   Activity activity) {
        this.presenter = presenter;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(listener::onConnectionError);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(listener::onFailure);
            response.body().close();
            return;
        }
        final PlaceOrderCountResponse count = presenter.dataSource.parseCount(response.body().string());
        if (count == null) {
            activity.runOnUiThread(listener::onFailure);
        } else if (count.getErrorMsg() != null && !count.getErrorMsg().isEmpty()) {
            activity.runOnUiThread(() -> listener.showError(count.getErrorMsg()));
        } else {
            activity.runOnUiThread(() -> listener.showConfirmation(count));
        }
    }
}
