package com.brabetix.streaming.mymenu.stockscreener.presenter;

import android.app.Activity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.model6.ItemListResponse;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * Takes the user's screener list reply: a successful one is stored as the session's dateResult
 * and the second tab is loaded; an error status or no connection reaches the view. Everything runs on
 * the activity's UI thread, and nothing happens once the activity is gone.
 */
public final class StockScreenerPresenter$4 implements HttpCallback {
    public final StockScreenerPresenter presenter;
    public final Activity activity;
    public final StockScreenerPresenter.View2 view;

    public StockScreenerPresenter$4(StockScreenerPresenter presenter, Activity activity, StockScreenerPresenter.View2 view) {
        this.presenter = presenter;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        if (activity == null) return;
        activity.runOnUiThread(view::onServerFailure);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (activity == null) return;
        if (!response.successful) {
            activity.runOnUiThread(view::onServerError);
            return;
        }
        final ItemListResponse result = new Gson().fromJson(response.body.string(), ItemListResponse.class);
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            // A reply without a body keeps the list that was there.
            if (result != null) {
                presenter.state.dateResult = result.getData();
            }
            view.loadSecondTab();
        });
    }
}
