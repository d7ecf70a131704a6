package com.brabetix.streaming.portfolio;

import adapters.PortEQAdapter;

import api.PortfolioSettings;

import com.brabetix.streaming.portfolio.holder.PortEQList;

import app.session2.Session;

import data.EquityQuantity;

import model.EquityItem;
import model.ItemComparator;
import model.ValueComparator;

import app.message.RealtimeDispatcher;

import requests.SubscriptionRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Applies the parsed equity rows on the main thread. It rebuilds the price map, fills and sorts
 * the list, updates totals and charts, then subscribes to the held symbols.
 */
public final class EquityLoadRunnable
implements Runnable {
    public final EquityCallback callback;
    public final ArrayList items;

    public EquityLoadRunnable(EquityCallback equityCallback, ArrayList arrayList) {
        this.callback = equityCallback;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        EquityCallback equityCallback = this.callback;
        PortFragment fragment = equityCallback.fragment;
        if (!fragment.isActive) {
            return;
        }
        HashMap<String, Double> prices = fragment.equityQuantities;
        prices.clear();
        HashSet<String> changedSymbols = fragment.changedSymbols;
        changedSymbols.clear();
        ArrayList arrayList = this.items;
        for (EquityItem equityItem : (ArrayList<EquityItem>) arrayList) {
            // Only the first row's price is stored for each symbol. A later row with a different
            // price flags the symbol, and its next trade event forces a reprice.
            if (prices.get(equityItem.position.symbol) != null) {
                EquityQuantity position = equityItem.position;
                if (position.lastPrice != prices.get(position.symbol).doubleValue()) {
                    changedSymbols.add(equityItem.position.symbol);
                }
                continue;
            }
            EquityQuantity position = equityItem.position;
            prices.put(position.symbol, position.lastPrice);
        }
        // equityRows keeps the callback's order. Only the adapter's copy is sorted by the user's
        // setting.
        ArrayList<EquityItem> equityRows = fragment.equityRows;
        equityRows.clear();
        equityRows.addAll(arrayList);
        PortEQAdapter adapter = ((PortEQList) fragment.equityList.getTag()).adapter;
        ArrayList adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(equityRows);
        PortfolioSettings portfolioSettings = Session.getInstance().portfolioSettings;
        boolean ascending = portfolioSettings.get("order").equals("asc");
        String column = portfolioSettings.get("column");
        Comparator comparator;
        // The sort column comes from settings, and an unrecognised column falls back to ascending
        // with code 3. These codes differ from the ones used by DerivLoadRunnable.
        switch (column) {
            case "Symbol":
                comparator = new ValueComparator(ascending, 3);
                break;
            case "U.PL":
                comparator = new ValueComparator(ascending, 2);
                break;
            case "%U.PL":
                comparator = new ItemComparator(ascending, 3);
                break;
            case "Act. Vol.":
                comparator = new ItemComparator(ascending, 4);
                break;
            default:
                comparator = new ValueComparator(true, 3);
                break;
        }
        Collections.sort(adapter.items, comparator);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        fragment.portTotals.updateEquity(equityRows);
        fragment.updateCharts();
        fragment.mainListView.onRefreshComplete();
        // Every distinct held symbol is subscribed under the page key that the load methods
        // unsubscribe.
        Set set = prices.keySet();
        SubscriptionRequest subscriptionRequest = SubscriptionRequest.forSymbols((String[]) set.toArray(new String[set.size()]));
        ((RealtimeDispatcher) fragment.session.helper).subscribe("portfolio.ports", subscriptionRequest);
        equityCallback.fragment.loadingEquity.setVisibility(8);
    }
}
