package com.brabetix.streaming.buysell;

import app.tick.TickSizeLoader;

/**
 * The tick size loaded for the equity form's symbol becomes the quick price dialog's spread; text
 * results and failures leave the dialog as it is.
 */
public final class SymbolLoadCallback implements TickSizeLoader.TickCallback {
    public final BuySellEquityFragment fragment;

    public SymbolLoadCallback(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(String symbol, double tickSize) {
        fragment.quickPriceDialog.setFixedSpread(tickSize);
    }

    @Override
    public void onTextResult(String text) {
    }

    @Override
    public void onHttpError() {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onFailed() {
    }
}
