/*
 * Volume-pad listener for AddSimulateDialog that reacts only when the pad is dismissed.
 */
package app.payoff;

import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;

public final class QuickVolumeListener implements QuickVolumeDialog.QuickVolumeDialogListener {

    public final AddSimulateDialog owner;

    public QuickVolumeListener(AddSimulateDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
        AddSimulateDialog dialog = this.owner;
        // A lone 0 after trimming, such as " 0 ", is cleared; "00" or "0.5" are left as typed.
        if (dialog.volumeInput.getText().toString().trim().equals("0")) {
            dialog.volumeInput.setText("");
        }
    }
}
