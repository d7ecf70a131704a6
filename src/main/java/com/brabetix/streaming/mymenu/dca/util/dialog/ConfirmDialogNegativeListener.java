package com.brabetix.streaming.mymenu.dca.util.dialog;

import android.content.DialogInterface;
import android.widget.Button;

/** Cancel: closes the confirmation and lets the order be submitted again. */
public class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
    private final ConfirmDialog confirmDialog;
    private final Button submitButton;

    public ConfirmDialogNegativeListener(ConfirmDialog confirmDialog, Button submitButton) {
        this.confirmDialog = confirmDialog;
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        submitButton.setEnabled(true);
    }
}
