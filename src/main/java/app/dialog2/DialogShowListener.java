package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;

import app.text.BackCallbackRegistrar;

import com.brabetix.streaming.MainActivity;

/**
 * Back on a shown dialog clears the session on the activity, the same as BackKeyListener does for
 * the back key.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;

    public DialogShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity activity = this.activity;
        // Only a Dialog exposes a back dispatcher, so other DialogInterface types get no callback.
        if (dialogInterface instanceof Dialog) {
            Dialog dialog = (Dialog) dialogInterface;

            try {
                BackInvokedCallback callback = new BackInvokedCallback(activity, 0);
                // Mode 0 makes the callback call clearSession(null). An exception here is printed
                // and the dialog stays up without the callback.
                BackCallbackRegistrar.register(
                        dialog.getOnBackInvokedDispatcher(),
                        callback
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
