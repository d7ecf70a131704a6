package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.content.DialogInterface;

public final class CancelOrderListener implements DialogInterface.OnCancelListener {
    public final BuySellDerivFragment owner;

    public CancelOrderListener(BuySellDerivFragment owner) {
        this.owner = owner;
    }

    /**
     * Backing out of the order confirmation places nothing and turns the submit button, disabled
     * when the check began, back on.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.setViewEnabled(owner.submitBtn, true);
    }
}
