/*
 * Handles a tap on a suggestion in the stop order symbol drop-down by recording the symbol and
 * then running the owner's onStopSymbolEntered.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.RecentQuoteSymbols;

public final class StopSymbolItemClickListener implements AdapterView.OnItemClickListener {
    public final BuySellDerivFragment owner;

    public StopSymbolItemClickListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    /**
     * The chosen symbol is selected in recents and added to both adapters' history. Focus is cleared
     * before onUnderlyingEntered runs.
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The cast assumes the drop-down adapter holds Strings; any other item type throws
        // ClassCastException here.
        final String selectedItem = (String)parent.getItemAtPosition(position);
        RecentQuoteSymbols.getInstance().selectSymbol(selectedItem, false);
        owner.symbolInput.getAdapter().addToHistory(selectedItem);
        owner.stopOrderSymbol.getAdapter().addToHistory(selectedItem);
        owner.stopOrderSymbol.clearFocus();
        owner.onStopSymbolEntered();
    }
}
