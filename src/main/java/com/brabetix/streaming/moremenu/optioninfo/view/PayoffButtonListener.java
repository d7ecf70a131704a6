package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import com.brabetix.streaming.R;

import app.model.SimulationItem;
import app.savedialog.SaveItemDialog;
import app.session2.Session;
import optionutil.OptionUtils;
import payoff.Strategy;
import payoffchart.ChartListener;
import position.PositionSelection;

/**
 * Buttons of the payoff chart list, chosen by kind: 0 saves the simulated rows as a strategy
 * (picked or newly named), 1 switches the value column between cost and settlement price, 2 ends
 * editing, 3 picks the underlying and 4 draws the chosen rows' payoff.
 */
public final class PayoffButtonListener implements View.OnClickListener {
    public final PayoffChartFragment fragment;
    public final int kind;

    public PayoffButtonListener(PayoffChartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SaveItemDialog<Strategy> dialog = new SaveItemDialog<>();
                dialog.title = fragment.getString(R.string.payoff_chart_strategy);
                dialog.items = fragment.strategies;
                // A name that matches no saved strategy comes back as a new item with only a name.
                dialog.listener = item -> {
                    Strategy strategy;
                    if (item instanceof Strategy) {
                        strategy = (Strategy) item;
                    } else {
                        strategy = new Strategy();
                        strategy.name = ((SimulationItem) item).name;
                    }
                    fragment.openStrategyEditor(strategy);
                };
                dialog.show(fragment.getParentFragmentManager(), "SaveCommonItemDialog");
                break;
            }
            case 1: {
                PayoffChartSimulateValueAdapter adapter = fragment.valueAdapter;
                adapter.showCost = !adapter.showCost;
                adapter.notifyDataSetChanged();
                break;
            }
            case 2:
                fragment.toggleEditMode();
                break;
            case 3: {
                PayoffChartUnderlyingDialog dialog = new PayoffChartUnderlyingDialog();
                dialog.listener = new ChartListener(fragment);
                dialog.show(fragment.getParentFragmentManager(), "PayoffChartUnderlyingDialog");
                break;
            }
            case 4: {
                // Nothing is drawn without an activity to open the chart in.
                if (fragment.mainActivity == null) {
                    return;
                }
                if (PositionSelection.instance == null) {
                    PositionSelection.instance = new PositionSelection(1);
                }
                PositionSelection selection = PositionSelection.instance;
                selection.id = OptionUtils.toUnderlyingCode(fragment.underlying.name);
                selection.positions = fragment.symbolAdapter.items;
                fragment.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 28, false);
                break;
            }
            default:
                break;
        }
    }
}
