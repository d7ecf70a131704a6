package com.brabetix.streaming.moremenu.optioninfo.view;

/**
 * Ties the payoff chart's symbol list to its screen.
 */
public final class SimulateSymbolListener implements PayoffChartSimulateSymbolAdapter.SelectionListener {
    public final PayoffChartFragment fragment;

    public SimulateSymbolListener(PayoffChartFragment fragment) {
        this.fragment = fragment;
    }
}
