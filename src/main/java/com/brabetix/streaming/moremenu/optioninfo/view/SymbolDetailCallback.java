package com.brabetix.streaming.moremenu.optioninfo.view;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

/**
 * Answer of the detail request of the series picked in PayoffChartSimulateDialog, a
 * pipe-separated line: it gives the price helper its spreads and the price its decimals (field 8,
 * two when the line is short or the field is no number).
 */
public final class SymbolDetailCallback implements HttpCallback {
    public final PayoffChartSimulatePresenter presenter;

    public SymbolDetailCallback(PayoffChartSimulatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (!response.successful) {
            return;
        }
        String[] fields = response.body.string().split("\\|");
        PayoffChartSimulateDialog dialog = (PayoffChartSimulateDialog) presenter.view;
        dialog.quickPriceDialog.setFixedSpreadFromBackend(fields);
        int digits = 2;
        if (fields.length > 8) {
            try {
                digits = Integer.parseInt(fields[8]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        dialog.decimals = digits;
    }
}
