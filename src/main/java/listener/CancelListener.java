package listener;

import android.content.DialogInterface;

/**
 * Cancel on the order confirmation only closes the dialog; nothing is sent.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
