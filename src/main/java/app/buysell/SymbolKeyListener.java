/*
 * Handles keys in the symbol field. Enter normalises the typed text, replaces an unknown symbol
 * with the first suggestion when one exists, and submits the field. Any other key refreshes the
 * suggestion adapter and opens the drop-down.
 */
package app.buysell;

import android.view.KeyEvent;
import android.view.View;

public final class SymbolKeyListener implements View.OnKeyListener {
    public final BuySellEquityFragment fragment;

    public SymbolKeyListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter is consumed on both down and up, but only the down event does the work, so one
            // press submits once.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // The text is trimmed and upper-cased, so " abc " becomes "ABC", then written back so
            // the lookup sees the normalised text.
            String symbol = fragment.symbolInput.getText().toString().trim().toUpperCase();
            fragment.symbolInput.setText(symbol);

            // unknown symbol: prefill with first suggestion
            if (!fragment.symbolList.contains(symbol) && fragment.symbolInput.getAdapter().getCount() > 0) {
                // Reached only for a symbol not in symbolList while the adapter holds at least one
                // item. Otherwise the typed text is submitted as it is.
                fragment.hideKeyboard(fragment.symbolInput);

                // fill with first symbol
                String first = (String) fragment.symbolInput.getAdapter().getItem(0);
                fragment.symbolInput.setText(first);
            }

            // lookup symbol
            fragment.onSymbolSubmitted(fragment.symbolInput);

            return true;
        } else {
            // Other keys return false, so the field still handles them as normal input.
            fragment.symbolAdapter.notifyDataSetChanged();
            fragment.symbolInput.showDropDown();
            return false;
        }
    }
}
