/*
 * Holds the DCA order fragment and its activity, which DcaOrderStatusCallback uses for output and
 * string lookup. statusClient is read from ResultHandler.instance when the holder is created.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.backtest.DcaOrderFragment2;
import app.message.ResultHandler;

public final class DcaOrdersHolder {

    public transient final ResultHandler statusClient = ResultHandler.instance;

    public final DcaOrderFragment2 view;

    public final Activity activity;

    public DcaOrdersHolder(final DcaOrderFragment2 view, final FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
