/*
 * Lazily created shared helper that shows one non-cancellable AlertDialog with a given title and a
 * fixed Processing... message. Each show first dismisses the dialog it showed before.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public final class ProgressDialogHelper {

    public AlertDialog dialog;

    public static ProgressDialogHelper instance = null;

    public static ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public final void dismiss() {
        // Any exception from checking or dismissing the old dialog is swallowed, so show can carry
        // on.
        try {
            Dialog current = this.dialog;
            if (current != null && current.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception ee) {
        }
    }

    public final void show(Context context, String title) {
        this.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage("Processing...");
        this.dialog = builder.show();
        // The message TextView exists only after builder.show() has created the dialog, so
        // centring has to follow it.
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        // Neither a touch outside nor back closes the dialog, so only dismiss removes it.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.show();

    }
}
