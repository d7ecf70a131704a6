/*
 * Negative-button handler for the change-password prompt; it only cancels the dialog and touches
 * no stored account data.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

public final class CancelPasswordChangeListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
