/*
 * Handles a long press on a row of the derivative list. It opens the buy/sell screen for that
 * row's symbol and records the same symbol in RecentQuoteSymbols, passing false to selectSymbol.
 */
package app.portfolio3;

import android.view.View;
import android.widget.AdapterView;

import adapters.ChangeOrderAdapter;
import app.analytics.RecentQuoteSymbols;
import app.orderview.SelectablePositionsPanel;

public final class DerivItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PortfolioOrderFragment fragment;
    public final SelectablePositionsPanel adapter;

    public DerivItemLongClickListener(PortfolioOrderFragment fragment, SelectablePositionsPanel adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PortfolioOrderFragment portfolioOrderFragment = fragment;
        ChangeOrderAdapter changeOrderAdapter = adapter.adapter;
        // The list position is shifted down by one before the adapter is indexed, so list position
        // 1 maps to adapter item 0.
        portfolioOrderFragment.openBuySell(changeOrderAdapter.getItem(position - 1).symbol);
        RecentQuoteSymbols.getInstance().selectSymbol(changeOrderAdapter.getItem(position - 1).symbol, false);
        // Returning true consumes the long press, so no item click is delivered for it.
        return true;
    }
}
