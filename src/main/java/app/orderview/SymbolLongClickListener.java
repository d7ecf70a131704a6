/*
 * Handles a long press on an order row. It maps the list position to an adapter item and resolves
 * the row's symbol through the session catalog. When the symbol is found it opens
 * PopupBuySellActivity with it, and an unknown symbol shows an error dialog instead. The symbol is
 * then marked in RecentQuoteSymbols.
 */
package app.orderview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import adapters.PortfolioAdapter2;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import app.analytics.RecentQuoteSymbols;
import app.dialog2.DialogHelper;
import app.pin.OrderRow;
import app.session2.Session;

public final class SymbolLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SymbolListController parent;

    public SymbolLongClickListener(SymbolListController controller) {
        this.parent = controller;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        Activity activity = this.parent.activity;
        PortfolioAdapter2 adapter = this.parent.adapter;
        // The list has a header row, so adapter items start at position 1
        int index = position - 1;
        // The header at position 0 gives index -1, and any out-of-range press returns false, so
        // the long click is not consumed.
        if (index < 0 || index >= adapter.items.size()) {
            return false;
        }
        String symbol = ((OrderRow) adapter.items.get(index)).order.symbol;
        if (symbol != null && !symbol.isEmpty()) {
            String resolvedSymbol = Session.getInstance().catalog.findDisplayName(symbol);
            if (resolvedSymbol == null) {
                DialogHelper.showError(activity, "Symbol not found!");
            } else {
                Intent intent = new Intent(activity, PopupBuySellActivity.class);
                intent.putExtra("Symbol", resolvedSymbol);
                intent.putExtra("fromPage", 1);
                activity.startActivityForResult(intent, 0);
            }
        }
        // This runs even when the symbol is empty or unresolved, and it passes the raw row symbol
        // rather than the resolved name.
        RecentQuoteSymbols.getInstance().selectSymbol(((OrderRow) adapter.items.get(index)).order.symbol, false);
        return true;
    }
}
