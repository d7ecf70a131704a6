/*
 * Dialog button listener whose kind picks the action: kind 1 leaves the dialog open, and any other
 * kind dismisses it.
 */
package app.pagemenu;

import android.content.DialogInterface;

import auth.biometric.BiometricCallback;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    public DialogClickListener(BiometricCallback biometricCallback) {
        this.kind = 1;
    }

    private final void handleClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 and every kind other than 1 take the same dismiss path.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
