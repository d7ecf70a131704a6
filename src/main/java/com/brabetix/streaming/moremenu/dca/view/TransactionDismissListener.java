/*
 * Dismisses the dialog on a button press; the transaction completed alert uses it for OK.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.content.DialogInterface;

public final class TransactionDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
