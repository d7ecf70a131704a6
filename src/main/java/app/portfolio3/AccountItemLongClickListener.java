/*
 * Handles a long press on a row of the equity order list. It opens the buy/sell screen for that
 * order's symbol and records the same symbol in RecentQuoteSymbols, passing false to selectSymbol.
 */
package app.portfolio3;

import android.view.View;
import android.widget.AdapterView;

import adapters.OrderEqListAdapter;
import app.analytics.RecentQuoteSymbols;
import app.orderview.OrderSelectionPanel;

public final class AccountItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PortfolioOrderFragment fragment;
    public final OrderSelectionPanel adapter;

    public AccountItemLongClickListener(PortfolioOrderFragment fragment, OrderSelectionPanel adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PortfolioOrderFragment portfolioOrderFragment = fragment;
        OrderEqListAdapter orderEqListAdapter = adapter.adapter;
        // The list position is shifted down by one before the adapter is indexed, so list position
        // 1 maps to adapter item 0.
        portfolioOrderFragment.openBuySell(orderEqListAdapter.getItem(position - 1).symbol);
        RecentQuoteSymbols.getInstance().selectSymbol(orderEqListAdapter.getItem(position - 1).symbol, false);
        // Returning true consumes the long press, so no item click is delivered for it.
        return true;
    }
}
