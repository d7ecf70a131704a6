package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the edits and the current tab are left as they are.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
