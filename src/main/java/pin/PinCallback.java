package pin;

import android.app.DialogFragment;

import app.pin.CheckPinDialog;

import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosOrderStatusFragment;

/**
 * Cancels with the PIN typed into the PIN dialog. The adapter's whole item list is passed;
 * cancelOrders sends only the checked, cancellable ones. Dismissing keeps the selection.
 */
public final class PinCallback implements CheckPinDialog.PinDialogListener {
    public final CondiSeosOrderStatusFragment fragment;

    public PinCallback(CondiSeosOrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPinEntered(DialogFragment dialog, String pin) {
        fragment.orderPresenter.cancelOrders(pin, fragment.adapter.items);
    }

    @Override
    public final void onDismissed() {
    }
}
