package com.brabetix.streaming.buysell;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.dialog.SavePINDialogFragment;

import app.session2.SettingManager;

/**
 * Result of the save-PIN dialog for the equity (equity true) or derivative PIN of the click ladder.
 */
public final class SavePinCallback implements SavePINDialogFragment.PinDialogListener {
    public final ClickFragment fragment;
    public final boolean equity;

    public SavePinCallback(ClickFragment fragment, boolean equity) {
        this.fragment = fragment;
        this.equity = equity;
    }

    @Override
    public void onDisagree() {
        // The box is unticked again, so it does not stay ticked without a saved PIN.
        if (equity) {
            fragment.savePinEquityCheckBox.setChecked(false);
        } else {
            fragment.savePinDerivCheckBox.setChecked(false);
        }
    }

    @Override
    public void onPinEntered(String pin) {
        // The saved PIN fills the field, which is locked so it cannot be typed over.
        if (equity) {
            fragment.pinEquity.setEnabled(false);
            fragment.pinEquity.setText(pin);
        } else {
            fragment.pinDeriv.setEnabled(false);
            fragment.pinDeriv.setText(pin);
        }
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            // The idle timer restarts only when the PIN is saved with option 1; otherwise it stops.
            SettingManager settings = fragment.accountState;
            activity.idleTimer.cancel();
            if (settings.savePin && settings.savePinOption.count == 1) {
                activity.idleTimer.start();
            }
        }
    }
}
