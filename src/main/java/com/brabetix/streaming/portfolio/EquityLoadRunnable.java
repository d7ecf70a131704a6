/*
 * Applies a parsed equity list to PortFragment on the main thread. It records each symbol's market
 * price in equityQuantities, replaces equityRows and the adapter's own list, and sorts the
 * adapter's copy by the saved sort settings. It then recomputes totals and charts, ends the
 * pull-to-refresh, and subscribes to depth updates for every symbol held. The recorded prices and
 * changedSymbols are what PortFragment.onEventMainThread compares incoming trade prices against.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import adapter.PortEQAdapter;

import com.brabetix.streaming.util.SortOrder;

import com.brabetix.streaming.portfolio.holder.PortEQList;

import app.session2.Session;

import com.brabetix.r2d2.message.PortfolioPosition;

import app.pin.TradeRow;
import app.pin.TradeRowLongComparator;
import app.pin.TradeRowSymbolComparator;

import app.message.RealtimeDispatcher;

import app.subscription.DepthSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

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
        // The first row of a symbol records its price. A later row with the same symbol but a
        // different price marks that symbol as changed, so the next trade event reprices it even
        // when the tick equals the recorded price. For example, rows at 10.0 and 10.5 store 10.0
        // and mark the symbol; a tick at 10.0 then still reprices the 10.5 row.
        for (TradeRow equityItem : (ArrayList<TradeRow>) arrayList) {
            if (prices.get(equityItem.trade.symbol) != null) {
                PortfolioPosition position = equityItem.trade;
                if (position.marketPrice != prices.get(position.symbol).doubleValue()) {
                    changedSymbols.add(equityItem.trade.symbol);
                }
                continue;
            }
            PortfolioPosition position = equityItem.trade;
            prices.put(position.symbol, position.marketPrice);
        }
        ArrayList<TradeRow> equityRows = fragment.equityRows;
        equityRows.clear();
        equityRows.addAll(arrayList);
        PortEQAdapter adapter = ((PortEQList) fragment.equityList.getTag()).PortEQList;
        // The adapter holds its own list, so sorting it leaves equityRows, which the totals and
        // charts use, in incoming order.
        ArrayList adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(equityRows);
        SortOrder portfolioSettings = Session.getInstance().tracker;
        boolean ascending = portfolioSettings.getSortValue("order").equals("asc");
        String column = portfolioSettings.getSortValue("column");
        Comparator comparator;
        // There is no Side column on this tab. Any other saved column falls back to ascending by
        // symbol.
        switch (column) {
            case "Symbol":
                comparator = new TradeRowSymbolComparator(ascending);
                break;
            case "U.PL":
                comparator = new app.pin.TradeRowDoubleComparator(ascending);
                break;
            case "%U.PL":
                comparator = new app.pin.TradeRowRangeComparator(ascending);
                break;
            case "Act. Vol.":
                comparator = new TradeRowLongComparator(ascending);
                break;
            default:
                comparator = new TradeRowSymbolComparator(true);
                break;
        }
        Collections.sort(adapter.items, comparator);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Equity totals take no value mode, unlike the derivatives accumulate call.
        fragment.portTotals.accumulateSelected(equityRows);
        fragment.updateCharts();
        fragment.mainListView.onRefreshComplete();
        Set set = prices.keySet();
        // Unlike the derivatives path, this subscription is made whatever the default account's
        // market is.
        DepthSubscription subscriptionRequest = DepthSubscription.create((String[]) set.toArray(new String[set.size()]));
        ((RealtimeDispatcher) fragment.session.helper).subscribe("portfolio.ports", subscriptionRequest);
        equityCallback.fragment.loadingEquity.setVisibility(View.GONE);
    }
}
