package app.dalnetix;

import android.content.DialogInterface;

/**
 * The tooltip's Close button: dismisses the dialog it was pressed in.
 */
public final class DialogCloseListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
