/*
 * Handles a pick from the symbol search list. The chosen symbol is selected in RecentQuoteSymbols,
 * added to the history of both symbol inputs, and then passed on through onSymbolEntered.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.RecentQuoteSymbols;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	public final BuySellDerivFragment owner;

	public SearchItemClickListener(BuySellDerivFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String item = (String) parent.getItemAtPosition(position);
		RecentQuoteSymbols.getInstance().selectSymbol(item, false);
		owner.symbolInput.getAdapter().addToHistory(item);
		owner.stopOrderSymbol.getAdapter().addToHistory(item);
		// The bid/offer pane is revealed only while the condition section is hidden.
		if (owner.condSection.getVisibility() == View.GONE) {
			owner.bidOfferPane.setVisibility(View.VISIBLE);
		}
		owner.onSymbolEntered(owner.symbolInput);
	}
}
