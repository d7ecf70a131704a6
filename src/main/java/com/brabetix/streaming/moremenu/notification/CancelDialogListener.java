/*
 * Dialog click listener that cancels its dialog for whichever button was pressed.
 */
package com.brabetix.streaming.moremenu.notification;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
