package app.buysell;

import android.content.DialogInterface;

public final class SearchCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsFragment owner;

    public SearchCancelListener(SettingsFragment owner) {
        this.owner=owner;
    }

    /**
     * Re-enables buySellButton once the dialog is cancelled.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.setViewEnabled(owner.buySellButton, true);
    }
}
