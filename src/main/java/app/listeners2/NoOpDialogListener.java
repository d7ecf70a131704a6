/*
 * Dialog button handler that performs no action for any kind or button.
 */
package app.listeners2;

import android.content.DialogInterface;


public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoOpDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
