package com.brabetix.streaming.moremenu.optioninfo.view;

import app.message.ResultHandler;

/**
 * Holds what PayoffChartSimulateDialog's requests go through: the dialog and the app's request
 * channel.
 */
public final class PayoffChartSimulatePresenter {

    /** The dialog that adds a simulated position. */
    public interface SimulateListener {
    }

    public final SimulateListener view;
    public final ResultHandler appContext;

    public PayoffChartSimulatePresenter(SimulateListener view, ResultHandler appContext) {
        this.view = view;
        this.appContext = appContext;
    }
}
