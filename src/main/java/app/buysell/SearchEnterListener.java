package app.buysell;

import android.view.KeyEvent;
import android.view.View;

import app.analytics.RecentQuoteSymbols;

public final class SearchEnterListener implements View.OnKeyListener {
    public final SettingsFragment owner;

    public SearchEnterListener(SettingsFragment owner) {
        this.owner=owner;
    }

    /**
     * Enter with blank input only closes the dropdown and keyboard. Otherwise the first
     * suggestion, if any, replaces the text and is added to recents and both symbol adapters. With
     * no suggestions, the trimmed upper-cased text is kept. Enter is always consumed.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
            String sym=owner.stopSymbolInput.getText().toString().trim().toUpperCase();
            if(sym.isEmpty()) {
                owner.stopSymbolInput.dismissDropDown();
                owner.hideKeyboard(owner.stopSymbolInput);
                return true;
            }
            if(owner.stopSymbolInput.getAdapter().getCount()>0) {
                sym=owner.stopSymbolInput.getAdapter().getItem(0);
                RecentQuoteSymbols.getInstance().addRecentSymbol(sym);
                owner.symbolInput.getAdapter().add(sym);
                owner.stopSymbolInput.getAdapter().add(sym);
            }
            owner.stopSymbolInput.setText(sym);
            owner.stopSymbolInput.clearFocus();
            return true;
        }else
            return false;
    }
}
