package com.brabetix.streaming.moremenu.optioninfo.view;

import android.app.Activity;

import app.account4.DerivativesAccountInfo;
import network.JsonCallback;
import payoff.PayoffRequest;
import payoff.PayoffSummary;

/**
 * Answer for the chosen positions' payoff: the presenter then requests the whole list's payoff
 * with the same account and request, and shows both. The outcomes reach the screen (view, as the
 * callers hand it) through the presenter.
 */
public final class PayoffCallback extends JsonCallback<PayoffSummary> {
    public final PayoffChartPresenter presenter;
    public final DerivativesAccountInfo account;
    public final PayoffRequest request;

    public PayoffCallback(PayoffChartPresenter presenter, Activity activity, Object view,
            DerivativesAccountInfo account, PayoffRequest request) {
        super(activity, PayoffSummary.class, presenter);
        this.presenter = presenter;
        this.account = account;
        this.request = request;
    }

    @Override
    public final void onSuccess(PayoffSummary result) {
        presenter.fetchPayoff(account, request, result);
    }

    @Override
    public final void onErrorResponse(int code, String body) {
        presenter.showError(body);
    }
}
