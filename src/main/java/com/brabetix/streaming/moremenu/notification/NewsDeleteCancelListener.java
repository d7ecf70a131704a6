/*
 * Cancels the dialog it is attached to; it serves as the No button when deleting a news row.
 */
package com.brabetix.streaming.moremenu.notification;

import android.content.DialogInterface;

public final class NewsDeleteCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
