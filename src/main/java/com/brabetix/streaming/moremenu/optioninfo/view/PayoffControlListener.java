package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import app.dialog.ItemPickerDialog;
import com.brabetix.streaming.R;
import optionutil.OptionUtils;
import payoff.SimulateAddedCallback;
import payoff.Strategy;
import payoffmodel.PayoffSymbolItem;

/**
 * Controls of the payoff chart list, chosen by kind: 0 adds a simulated position, 1 starts
 * editing, 2 chooses or clears every row, 3 reloads the rows and 4 picks a saved strategy.
 */
public final class PayoffControlListener implements View.OnClickListener {
    public final PayoffChartFragment fragment;
    public final int kind;

    public PayoffControlListener(PayoffChartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PayoffChartSimulateDialog dialog = new PayoffChartSimulateDialog();
                dialog.underlying = OptionUtils.toUnderlyingCode(fragment.underlying.name);
                dialog.callback = new SimulateAddedCallback(fragment);
                dialog.show(fragment.getParentFragmentManager(), "PayoffChartSimulateDialog");
                break;
            }
            case 1:
                fragment.toggleEditMode();
                break;
            case 2: {
                boolean checked = fragment.cbCheckAll.isChecked();
                for (PayoffSymbolItem item : fragment.symbolAdapter.items) {
                    item.selected = checked;
                }
                fragment.symbolAdapter.notifyDataSetChanged();
                break;
            }
            case 3:
                fragment.requestPayoff();
                break;
            case 4: {
                ItemPickerDialog dialog = new ItemPickerDialog();
                dialog.title = fragment.getString(R.string.payoff_chart_strategy);
                dialog.items = fragment.strategies;
                dialog.listener = item -> {
                    fragment.applyStrategy((Strategy) item);
                    fragment.loadSimulateSymbols((Strategy) item);
                };
                dialog.show(fragment.getParentFragmentManager(), "CommonItemDialog");
                break;
            }
            default:
                break;
        }
    }
}
