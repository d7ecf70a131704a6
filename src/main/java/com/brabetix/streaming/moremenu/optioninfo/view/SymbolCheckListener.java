package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import payoffmodel.PayoffSymbolItem;

/**
 * Checkbox click of a payoff symbol row: the row's item takes the checkbox's new state.
 */
public final class SymbolCheckListener implements View.OnClickListener {
    public final PayoffChartSimulateSymbolAdapter adapter;
    public final PayoffSymbolItem item;
    public final PayoffChartSimulateSymbolAdapter.SimulateHolder holder;
    public final int position;

    public SymbolCheckListener(PayoffChartSimulateSymbolAdapter adapter, PayoffSymbolItem item,
            PayoffChartSimulateSymbolAdapter.SimulateHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        item.selected = holder.cbSelect.isChecked();
    }
}
