/*
 * Handles key presses in a symbol input for two fragment types, chosen by kind. On the down event
 * of Enter, it normalizes the typed text, puts the first suggestion in its place when the text is
 * not a known symbol, and submits. The up event of Enter is consumed without action. For kind 0,
 * other keys refresh and show the suggestion dropdown; for any other kind they pass through
 * unconsumed.
 */
package app.quote;

import android.view.KeyEvent;
import android.view.View;

import app.analytics.RecentQuoteSymbols;

import app.tabs.BaseFragment;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

public final class KeyPressListener implements View.OnKeyListener {
    public final int kind;

    public final BaseFragment owner;

    public KeyPressListener(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Stays false for keys other than Enter, so the view still processes them normally.
        boolean consumed = false;
        switch (kind) {
            case 0:
                QuoteFragment f = (QuoteFragment) owner;

                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The search goes on the key's down event; its up event finds the box cleared
                    // and would submit the first suggestion in place of the typed symbol.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String symbol = f.searchInput.getText().toString().trim().toUpperCase();

                    // Example: typed "ab" becomes "AB"; if symbolList lacks it and the first
                    // suggestion is "ABC", the box is set to "ABC" before submitting. With no
                    // suggestions, the typed text is submitted as it is.
                    if (!f.symbolList.contains(symbol) && f.searchInput.getAdapter().getCount() > 0) {
                        f.hideKeyboard(f.searchInput);

                        String firstItem = (String) f.searchInput.getAdapter().getItem(0);

                        f.searchInput.setText(firstItem);
                    }

                    f.onSearchSubmitted(f.searchInput);
                    consumed = true;
                } else {
                    // Any other key, down or up, refreshes the adapter and reopens the dropdown,
                    // and the method returns false.
                    f.searchAdapter.notifyDataSetChanged();
                    f.searchInput.showDropDown();
                }
                break;
            default:
                BuySellDerivFragment g = (BuySellDerivFragment) owner;

                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The up event is consumed for the same reason as in the kind 0 branch.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String symbol = g.symbolInput.getText().toString().trim().toUpperCase();

                    // An empty entry only closes the dropdown and keyboard; nothing is submitted,
                    // but the key is still consumed.
                    if (symbol.isEmpty()) {
                        g.symbolInput.dismissDropDown();
                        g.hideKeyboard();
                    } else {
                        // Writing the normalized text back makes the submitted value uppercase
                        // even when it is already a known symbol.
                        g.symbolInput.setText(symbol);
                        if (!g.symbolList.contains(symbol) && g.symbolInput.getAdapter().getCount() > 0) {
                            g.hideKeyboard();

                            String firstItem = g.symbolInput.getAdapter().getItem(0);
                            g.symbolInput.setText(firstItem);

                            // The substituted suggestion is recorded as recent and added to the
                            // adapters of both the symbol input and the stop-order symbol input.
                            RecentQuoteSymbols.getInstance().addRecentSymbol(firstItem);
                            g.symbolInput.getAdapter().add(firstItem);
                            g.stopOrderSymbol.getAdapter().add(firstItem);
                        }

                        g.onSymbolEntered(g.symbolInput);
                    }

                    consumed = true;
                }
        }
        return consumed;
    }
}
