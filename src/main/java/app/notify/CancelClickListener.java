/*
 * Dialog button handler that cancels the dialog it is attached to, such as a No button.
 */
package app.notify;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
