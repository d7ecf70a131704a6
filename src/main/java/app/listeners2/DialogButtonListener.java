/*
 * Handles a dialog button by kind: 0 only clears LoginActivity's static isAlertShowing flag and
 * leaves the dialog open, 1 dismisses it, and 2 or any other value cancels it, which also fires
 * any cancel listener.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.brabetix.streaming.LoginActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                LoginActivity.isAlertShowing = false;
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
