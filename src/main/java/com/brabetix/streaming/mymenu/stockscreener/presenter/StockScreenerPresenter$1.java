package com.brabetix.streaming.mymenu.stockscreener.presenter;

import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;

/**
 * Builds the quick screener list request anew for each attempt.
 */
public final class StockScreenerPresenter$1 implements RequestSource {
    public final StockScreenerPresenter presenter;

    public StockScreenerPresenter$1(StockScreenerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ApiRequest getRequest() {
        return presenter.api.quickScreenersRequest();
    }
}
