package com.brabetix.streaming.mymenu.stockscreener.presenter;

import android.app.Activity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.model6.StockListResponse;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * Takes the quick screener list reply: a successful one is stored as the session's currentResult
 * and the first tab is loaded; an error status or no connection reaches the view. Everything runs on
 * the activity's UI thread, and nothing happens once the activity is gone.
 */
public final class StockScreenerPresenter$2 implements HttpCallback {
    public final StockScreenerPresenter presenter;
    public final Activity activity;
    public final StockScreenerPresenter.View2 view;

    public StockScreenerPresenter$2(StockScreenerPresenter presenter, Activity activity, StockScreenerPresenter.View2 view) {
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
        if (activity == null || activity.isFinishing()) return;
        if (!response.successful) {
            activity.runOnUiThread(view::onServerError);
            return;
        }
        final StockListResponse result = new Gson().fromJson(response.body.string(), StockListResponse.class);
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            // A reply without a body keeps the list that was there.
            if (result != null) {
                presenter.state.currentResult = result.getData();
            }
            view.loadFirstTab();
        });
    }
}
