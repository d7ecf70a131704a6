package condilistener;

import android.content.DialogInterface;

/**
 * Cancel on the equity conditional order confirmation only closes it; nothing is sent.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
