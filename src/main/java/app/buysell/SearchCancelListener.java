/*
 * Re-enables the owning derivative fragment's submit button when a dialog is cancelled.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.content.DialogInterface;

public final class SearchCancelListener implements DialogInterface.OnCancelListener {
    public final BuySellDerivFragment owner;

    public SearchCancelListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.setViewEnabled(owner.submitBtn, true);
    }
}
