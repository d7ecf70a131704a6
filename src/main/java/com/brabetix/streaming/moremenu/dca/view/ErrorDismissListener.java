/*
 * Dismisses the dialog on a button press; the order status error alert uses it for OK.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.content.DialogInterface;

public final class ErrorDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
