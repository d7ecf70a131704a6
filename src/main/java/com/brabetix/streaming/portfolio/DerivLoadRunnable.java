package com.brabetix.streaming.portfolio;

import accounts.AccountInfo;
import accounts.DerivAccount;

import adapters.PortDVAdapter;

import api.PortfolioSettings;

import com.brabetix.streaming.portfolio.holder.PortDVList;

import app.session2.Session;

import data.DerivQuantity;

import model.ItemComparator;
import model.PortDVItem;
import model.ValueComparator;

import app.message.RealtimeDispatcher;

import requests.SubscriptionRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Applies parsed derivative rows on the main thread. It fills and sorts the list, updates totals
 * and charts, then subscribes to the symbols if the selected account allows.
 */
public final class DerivLoadRunnable
implements Runnable {
    public final DerivCallback callback;
    public final List items;

    public DerivLoadRunnable(DerivCallback derivCallback, ArrayList arrayList) {
        this.callback = derivCallback;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        DerivCallback derivCallback = this.callback;
        PortFragment fragment = derivCallback.fragment;
        if (!fragment.isActive) {
            return;
        }
        HashMap<String, Double> prices = fragment.derivQuantities;
        // The price map is refilled further down only for a non-suspended derivative account.
        // Otherwise it stays empty, trade events ignore every derivative symbol, and nothing is
        // subscribed.
        prices.clear();
        ArrayList<PortDVItem> derivRows = fragment.derivRows;
        derivRows.clear();
        List list = this.items;
        derivRows.addAll(list);
        PortDVList portDVList = (PortDVList) fragment.derivativeList.getTag();
        // costMode is set before the rows go in, so they first draw with the current value mode.
        boolean costMode = fragment.valueMode == PortFragment.ValueMode.COST;
        PortDVAdapter adapter = portDVList.adapter;
        adapter.costMode = costMode;
        adapter.notifyDataSetChanged();
        PortDVAdapter listAdapter = portDVList.adapter;
        ArrayList adapterItems = listAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(derivRows);
        PortfolioSettings portfolioSettings = Session.getInstance().portfolioSettings;
        boolean ascending = portfolioSettings.get("order").equals("asc");
        String column = portfolioSettings.get("column");
        Comparator comparator;
        // The sort column comes from settings, and an unrecognised column falls back to ascending
        // with code 0. These codes differ from the equity list's.
        switch (column) {
            case "Symbol":
                comparator = new ItemComparator(ascending, 0);
                break;
            case "Side":
                comparator = new ItemComparator(ascending, 1);
                break;
            case "U.PL":
                comparator = new ValueComparator(ascending, 1);
                break;
            case "%U.PL":
                comparator = new ItemComparator(ascending, 2);
                break;
            case "Act. Vol.":
                comparator = new ValueComparator(ascending, 0);
                break;
            default:
                comparator = new ItemComparator(true, 0);
                break;
        }
        Collections.sort(listAdapter.items, comparator);
        listAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        fragment.portTotals.updateDerivative(derivRows, fragment.valueMode == PortFragment.ValueMode.COST);
        fragment.updateCharts();
        fragment.derivListView.onRefreshComplete();
        Session appSession = Session.getInstance();
        AccountInfo accountInfo = appSession.getSelectedAccount();
        if (accountInfo.isDerivative()) {
            DerivAccount derivAccount = appSession.findDerivAccount(accountInfo.accountNo);
            if (derivAccount != null && !derivAccount.isSuspended()) {
                // For a symbol held more than once, the last row's price wins. Unlike the equity
                // path, no symbol is flagged for a forced reprice.
                for (PortDVItem portDVItem : (List<PortDVItem>) list) {
                    DerivQuantity position = portDVItem.position;
                    prices.put(position.symbol, position.lastPrice);
                }
                Set set = prices.keySet();
                SubscriptionRequest subscriptionRequest = SubscriptionRequest.forSymbols((String[]) set.toArray(new String[set.size()]));
                ((RealtimeDispatcher) fragment.session.helper).subscribe("portfolio.ports", subscriptionRequest);
            }
        }
        derivCallback.fragment.loadingDeriv.setVisibility(8);
    }
}
