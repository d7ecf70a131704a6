/*
 * Applies a freshly parsed derivatives list to PortFragment on the main thread. It replaces
 * derivRows and the adapter's items, sorts the adapter's copy by the saved sort settings, and
 * recomputes totals and charts. It also ends the list's pull-to-refresh. When the default account
 * is a derivatives market and its account info allows trading, it records each symbol's price in
 * derivQuantities and subscribes to depth updates for those symbols. Those recorded prices are
 * what PortFragment.onEventMainThread compares incoming trade prices against.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;

import bc.PortDVAdapter;

import com.brabetix.streaming.util.SortOrder;

import com.brabetix.streaming.portfolio.holder.PortDVList;

import app.session2.Session;

import com.brabetix.r2d2.message.QuoteDetail;

import app.pin.OrderSymbolComparator;
import app.pin.OrderRow;
import app.pin.OrderSideComparator;

import app.message.RealtimeDispatcher;

import app.subscription.DepthSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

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
        // The price map is cleared first, so symbols from an earlier load stop matching incoming
        // trade events. It stays empty when the trading check below fails, and in that case no
        // derivative row is ever repriced.
        HashMap<String, Double> prices = fragment.derivQuantities;
        prices.clear();
        ArrayList<OrderRow> derivRows = fragment.derivRows;
        derivRows.clear();
        List list = this.items;
        derivRows.addAll(list);
        PortDVList portDVList = (PortDVList) fragment.derivativeList.getTag();
        // The adapter renders cost or settle figures according to the page's current value mode.
        boolean costMode = fragment.valueMode == PortFragment.ValueMode.COST;
        PortDVAdapter adapter = portDVList.adapter;
        adapter.costMode = costMode;
        adapter.notifyDataSetChanged();
        PortDVAdapter listAdapter = portDVList.adapter;
        // The adapter keeps its own list, so sorting it leaves derivRows in incoming order; the
        // totals and charts read derivRows.
        ArrayList adapterItems = listAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(derivRows);
        SortOrder portfolioSettings = Session.getInstance().tracker;
        boolean ascending = portfolioSettings.getSortValue("order").equals("asc");
        String column = portfolioSettings.getSortValue("column");
        Comparator comparator;
        // An unrecognised saved column falls back to ascending by symbol and ignores the saved
        // order. For example, column "Side" with order "desc" gives OrderSideComparator(false).
        switch (column) {
            case "Symbol":
                comparator = new OrderSymbolComparator(ascending);
                break;
            case "Side":
                comparator = new OrderSideComparator(ascending);
                break;
            case "U.PL":
                comparator = new app.pin.OrderNumberComparator(ascending);
                break;
            case "%U.PL":
                comparator = new app.pin.OrderPriceComparator(ascending);
                break;
            case "Act. Vol.":
                comparator = new app.pin.OrderQuantityComparator(ascending);
                break;
            default:
                comparator = new OrderSymbolComparator(true);
                break;
        }
        Collections.sort(listAdapter.items, comparator);
        listAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        // The totals follow the value mode, so COST and SETTLE produce different sums from the
        // same rows.
        fragment.portTotals.accumulate(derivRows, fragment.valueMode == PortFragment.ValueMode.COST);
        fragment.updateCharts();
        fragment.derivListView.onRefreshComplete();
        Session appSession = Session.getInstance();
        AccountInfo accountInfo = appSession.getDefaultInstrument();
        if (accountInfo.isDerivativeMarket()) {
            DerivativesAccountInfo derivAccount = appSession.getSymbolInfo(accountInfo.accountNo);
            if (derivAccount != null && derivAccount.canTrade) {
                for (OrderRow portDVItem : (List<OrderRow>) list) {
                    QuoteDetail position = portDVItem.order;
                    // The stored value is the position's high field, which onEventMainThread
                    // treats as the last applied price. When a symbol appears on several rows, the
                    // last row's value wins.
                    prices.put(position.symbol, position.high);
                }
                Set set = prices.keySet();
                // The subscription covers every distinct symbol held and is registered under the
                // page's display name, "portfolio.ports".
                DepthSubscription subscriptionRequest = DepthSubscription.create((String[]) set.toArray(new String[set.size()]));
                ((RealtimeDispatcher) fragment.session.helper).subscribe("portfolio.ports", subscriptionRequest);
            }
        }
        derivCallback.fragment.loadingDeriv.setVisibility(View.GONE);
    }
}
