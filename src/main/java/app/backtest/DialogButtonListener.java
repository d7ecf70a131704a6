/*
 * Handles a dialog button press based on the code given to the constructor, not on the button
 * pressed: ACTION_DISMISS dismisses the dialog, and any other value cancels it.
 */
package app.backtest;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public static final int ACTION_DISMISS = 0x00;
    private final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case ACTION_DISMISS:
                dialog.dismiss();
                return;
            default:
                dialog.cancel();
        }
    }
}
