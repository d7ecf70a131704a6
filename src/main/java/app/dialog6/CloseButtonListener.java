package app.dialog6;

import android.content.DialogInterface;

public final class CloseButtonListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog; its dismiss listener then runs as for any other close.
        dialogInterface.dismiss();
    }
}
