/*
 * Handles Enter in the derivative fragment's stop order symbol field. The key-down event commits
 * the typed symbol. Every Enter event is consumed, and other keys pass through.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.KeyEvent;
import android.view.View;

import app.analytics.RecentQuoteSymbols;

public final class SearchEnterListener implements View.OnKeyListener {
    public final BuySellDerivFragment owner;

    public SearchEnterListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
            if(event.getAction()!=KeyEvent.ACTION_DOWN)
                return true;
            // The typed text is trimmed and upper-cased. If the result is empty, the handler only
            // closes the drop-down and the keyboard.
            String sym=owner.stopOrderSymbol.getText().toString().trim().toUpperCase();
            if(sym.isEmpty()) {
                owner.stopOrderSymbol.dismissDropDown();
                owner.hideKeyboard();
                return true;
            }
            // When the field's adapter has items, the first item replaces the typed text, is
            // recorded as recent and is added to both symbol adapters. For example, typing "ab"
            // with "ABC" as the first item sets the field to "ABC".
            if(owner.stopOrderSymbol.getAdapter().getCount()>0) {
                sym=owner.stopOrderSymbol.getAdapter().getItem(0);
                RecentQuoteSymbols.getInstance().addRecentSymbol(sym);
                owner.symbolInput.getAdapter().add(sym);
                owner.stopOrderSymbol.getAdapter().add(sym);
            }
            owner.stopOrderSymbol.setText(sym);
            owner.stopOrderSymbol.clearFocus();
            return true;
        }else
            return false;
    }
}
