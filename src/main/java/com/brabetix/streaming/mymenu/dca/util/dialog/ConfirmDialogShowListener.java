package com.brabetix.streaming.mymenu.dca.util.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Sizes the confirmation's buttons once they exist, that is when the dialog is shown. */
public class ConfirmDialogShowListener implements DialogInterface.OnShowListener {
    private final ConfirmDialog confirmDialog;
    private final AlertDialog dialog;

    public ConfirmDialogShowListener(ConfirmDialog confirmDialog, AlertDialog dialog) {
        this.confirmDialog = confirmDialog;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18.0f);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18.0f);
    }
}
