package com.brabetix.streaming.moremenu.optioninfo.view;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.PortfolioEntry;
import app.model.PortfolioResponse;
import network.JsonCallback;
import optionutil.OptionUtils;
import payoffmodel.PayoffSymbolItem;

/**
 * Answer of the held positions and open orders of the payoff chart's underlying. The list is
 * rebuilt as: the rows added for this underlying, the strategy's simulated rows when the strategy
 * is for this underlying, the held positions (chosen) and the open orders (not chosen). The
 * screen (view, as the callers hand it) is reached through the presenter.
 */
public final class PayoffResponseCallback extends JsonCallback<PortfolioResponse> {
    public final PayoffChartPresenter presenter;

    public PayoffResponseCallback(PayoffChartPresenter presenter, Activity activity, Object view) {
        super(activity, PortfolioResponse.class, presenter);
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(int code, String body) {
        presenter.showError(body);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(PortfolioResponse response) {
        PayoffChartFragment fragment = (PayoffChartFragment) presenter.view;
        fragment.tvLastUpdate.setText("Last Update " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
        fragment.loaded = true;

        PayoffChartSimulateSymbolAdapter adapter = fragment.symbolAdapter;
        String code = OptionUtils.toUnderlyingCode(fragment.underlying.name);
        ArrayList<PayoffSymbolItem> rows = new ArrayList<>();
        List<PayoffSymbolItem> added = (List<PayoffSymbolItem>) adapter.cache.get(code);
        if (added != null) {
            rows.addAll(added);
        }
        if (code.equals(adapter.title)) {
            for (PayoffSymbolItem item : adapter.items) {
                if ("Sim".equals(item.type) && !rows.contains(item)) {
                    rows.add(item);
                }
            }
        }
        addRows(rows, response.portfolios, "Port", true);
        addRows(rows, response.orders, "Order", false);
        adapter.items = rows;
        adapter.allItems = rows;
        adapter.notifyDataSetChanged();
        // Both lists show the same rows in the same order.
        fragment.valueAdapter.items = rows;
        fragment.valueAdapter.notifyDataSetChanged();
        fragment.cbCheckAll.setChecked(adapter.allSelected());
        fragment.btnAdd.setEnabled(adapter.copySimulatedItems().size() < 50);
    }

    private static void addRows(ArrayList<PayoffSymbolItem> rows, List<PortfolioEntry> entries, String type,
            boolean selected) {
        for (PortfolioEntry entry : entries) {
            PayoffSymbolItem item = new PayoffSymbolItem();
            item.position = entry.position;
            item.settlePrice = entry.settle;
            item.side = entry.side;
            item.costPrice = entry.cost;
            item.volume = entry.volume;
            item.symbol = entry.symbol;
            item.selected = selected;
            item.type = type;
            rows.add(item);
        }
    }
}
