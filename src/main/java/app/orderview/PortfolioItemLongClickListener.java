/*
 * Handles a long press on a portfolio list row. The position is turned into an item index by
 * subtracting one, and the buy/sell popup activity is opened for the row's symbol once the session
 * catalog resolves it to a display name; otherwise an error dialog is shown. The symbol is then
 * recorded with RecentQuoteSymbols.
 */
package app.orderview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import adapters.PositionAdapter;
import app.analytics.RecentQuoteSymbols;
import app.dialog2.DialogHelper;
import app.pin.TradeRow;
import app.session2.Session;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

public final class PortfolioItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PortfolioListController listController;

    public PortfolioItemLongClickListener(PortfolioListController portfolioListController) {
        this.listController = portfolioListController;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long id) {
        PortfolioListController controller = this.listController;
        PositionAdapter positionAdapter = controller.adapter;
        // Position 0 gives index -1 and returns false, so the long press is reported as not
        // handled and nothing else runs.
        int index = i - 1;
        if (index < 0) {
            return false;
        }
        String symbol = ((TradeRow) positionAdapter.items.get(index)).trade.symbol;
        Activity activity = controller.activity;
        // A null or empty symbol opens neither the popup nor the error dialog, but the
        // selectSymbol call below still runs.
        if (symbol != null && !symbol.isEmpty()) {
            String resolved = Session.getInstance().catalog.findDisplayName(symbol);
            // A null lookup result means the catalog has no entry for the symbol, so an error
            // dialog is shown instead of the popup.
            if (resolved == null) {
                DialogHelper.showError(activity, "Symbol not found!");
            } else {
                Intent intent = new Intent(activity, PopupBuySellActivity.class);
                intent.putExtra("Symbol", resolved);
                intent.putExtra("fromPage", 1);
                // Request code 0 sends the popup's result back to this activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 0);
            }
        }
        RecentQuoteSymbols recent = RecentQuoteSymbols.getInstance();
        recent.selectSymbol(((TradeRow) positionAdapter.items.get(index)).trade.symbol, false);
        // Every press that gets past the index check is reported as handled, whether or not the
        // popup opened.
        return true;
    }
}
