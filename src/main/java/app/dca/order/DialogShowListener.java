/*
 * Once the AlertDialog is shown, sets its positive (-1) and negative (-2) button text to 18sp.
 * This is done in onShow because the buttons are only available after show.
 */
package app.dca.order;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(-1).setTextSize(18.0f);
        this.dialog.getButton(-2).setTextSize(18.0f);
    }
}
