/*
 * Dismisses whichever dialog it is attached to when its button is pressed, regardless of the
 * button index.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
