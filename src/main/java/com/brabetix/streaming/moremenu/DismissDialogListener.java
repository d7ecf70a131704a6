package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

/**
 * Simple implementation for DialogInterface.OnClickListener that dismiss the dialog on click
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Used for the OK button of the WebView's JavaScript alert dialog.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
