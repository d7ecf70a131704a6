/*
 * Hands the PIN typed into the check-PIN dialog to the status fragment's presenter to cancel
 * orders. Dismissing the dialog does nothing.
 */
package app.dalnetix;

import android.app.DialogFragment;

import app.pin.CheckPinDialog;

import com.brabetix.streaming.moremenu.condiseos.presenter.CondiseosOrderPresenter;

public final class DialogResultListener implements CheckPinDialog.PinDialogListener {
    public final CondiSeosOrderStatusFragment parent;

    public DialogResultListener(CondiSeosOrderStatusFragment owner) {
        parent = owner;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onPinEntered(DialogFragment dialog, String pin) {
        CondiseosOrderPresenter presenter = parent.presenter;
        // The whole item list is passed, not only the checked items. Choosing which ones to cancel
        // is left to cancelOrders.
        presenter.cancelOrders(pin, parent.adapter.items);
    }
}
