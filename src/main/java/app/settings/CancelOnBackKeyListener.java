/*
 * Cancels the progress dialog it was built with when that dialog receives a back-key event, and
 * reports the event as handled so nothing else acts on it.
 */
package app.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class CancelOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final ProgressDialog dialog;

    public CancelOnBackKeyListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is the back key
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.dialog.cancel();
            return true;
        }
        // Any other key returns false, so the dialog's own default key handling still runs.
        return false;
    }
}
