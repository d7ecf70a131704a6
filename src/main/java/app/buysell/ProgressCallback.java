/*
 * Reacts to the save-PIN dialog for one of two PIN sections on BuySellFragment2, chosen by
 * isPrimary. Cancelling unchecks that section's check box, which is buyCheckBox or
 * cancelCheckBoxAlt. Saving puts the returned PIN into that section's field and disables the
 * field. It then restarts or stops the activity's idle timer according to the account's save-PIN
 * settings.
 */
package app.buysell;

import app.dialog3.SavePinDialog;
import app.session2.SettingManager;
import com.brabetix.streaming.MainActivity;

public final class ProgressCallback implements SavePinDialog.SavePinListener {
    public final BuySellFragment2 owner;
    public final boolean isPrimary;

    public ProgressCallback(BuySellFragment2 owner, boolean isPrimary) {
        this.owner = owner;
        this.isPrimary = isPrimary;
    }

    @Override
    public final void onCancelled() {
        // reset check box to unchecked state
        if (this.isPrimary) {
            owner.buyCheckBox.setChecked(false);
        } else {
            owner.cancelCheckBoxAlt.setChecked(false);
        }
    }

    @Override
    public final void onPinSaved(String savedPin) {
        // update masked pin
        if (this.isPrimary) {
            owner.buyPinInput.setEnabled(false);
            // The field is disabled, so it shows the saved value without accepting edits.
            owner.buyPinInput.setText(savedPin);
        } else {
            owner.derivPin.setEnabled(false);
            owner.derivPin.setText(savedPin);
        }

        // reset idle timer
        MainActivity mainActivity = (MainActivity) owner.getActivity();
        // getActivity returns null once the fragment is detached, and timer handling is then
        // skipped.
        if (mainActivity != null) {
            SettingManager mainAccountInfo = owner.accountState2;
            // The timer restarts only when savePin is on and savePinOption.count is exactly 1. Any
            // other combination cancels it and leaves it stopped.
            if (mainAccountInfo.savePin && mainAccountInfo.savePinOption.count == 1) {
                mainActivity.idleTimer.cancel();
                mainActivity.idleTimer.start();
            } else {
                mainActivity.idleTimer.cancel();
            }
        }
    }
}
