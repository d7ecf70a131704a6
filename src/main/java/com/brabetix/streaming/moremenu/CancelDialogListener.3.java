package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

/**
 * Simple implementation for DialogInterface.OnClickListener that cancel the dialog on click
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
