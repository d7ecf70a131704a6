/*
 * Runs the owner's onStopSymbolEntered when the stop order symbol field loses focus with any text
 * in it. Gaining focus, or an empty field, does nothing.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final BuySellDerivFragment owner;

    public SearchFocusListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasf) {
        if(!hasf) {
            if(!owner.stopOrderSymbol.getText().toString().isEmpty())
                owner.onStopSymbolEntered();
        }
    }
}
