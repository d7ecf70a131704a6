/*
 * Handles taps on symbol suggestion lists for two fragment types, chosen by the kind passed in.
 * Kind 0 hands a QuoteFragment's search box to its submit handler. Any other kind closes the
 * keyboard and dropdown of a BuySellFragment2, normalizes the symbol and switches tracking to it
 * when the market lists it.
 */
package app.quote;

import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.manager.AppHelpers;

import app.tabs.BaseFragment;

import app.buysell.BuySellFragment2;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;

    public final BaseFragment owner;

    public ItemClickListener(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The owner must match the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                QuoteFragment f = (QuoteFragment) owner;
                f.onSearchSubmitted(f.searchInput);
                break;
            default:
                BuySellFragment2 g = (BuySellFragment2) owner;
                AppHelpers.hideKeyboard(g.getActivity(), g.symbolInput);
                g.symbolInput.dismissDropDown();
                g.symbolInput.requestFocus(2);
                g.symbolInput.clearFocus();

                String symbol = g.symbolInput.getText().toString().trim().toUpperCase();
                // An unknown symbol leaves the fragment state and input text untouched. A
                // different known symbol resets initialized, starts tracking and sets editing. The
                // same symbol only rewrites the text, e.g. " abc " is shown as "ABC".
                if (g.isSymbolInMarket(symbol)) {
                    if (!symbol.equals(g.symbol)) {
                        g.initialized = false;
                        g.trackSymbol(symbol, true);
                        g.editing = true;
                    }

                    g.symbol = symbol;
                    g.symbolInput.setText(symbol);
                }
        }
    }
}
