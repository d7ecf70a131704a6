package app.buysell;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SettingsFragment owner;

    public SearchFocusListener(SettingsFragment owner) {
        this.owner=owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasf) {
        // On focus loss, non-empty stopSymbolInput text triggers onUnderlyingEntered. Empty text
        // does nothing.
        if(!hasf) {
            if(!owner.stopSymbolInput.getText().toString().isEmpty())
                owner.onUnderlyingEntered();
        }
    }
}
