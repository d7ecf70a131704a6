/*
 * Dialog button listener that cancels the dialog. Variant 0 and every other variant reach methods
 * that both call cancel, and the button index is not read.
 */
package app.settings;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final int variant;

    public CancelDialogListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0: onClickCancel(dialog, which); return;
            default: onClickDefault(dialog, which); return;
        }
    }

    private void onClickCancel(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    private void onClickDefault(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
