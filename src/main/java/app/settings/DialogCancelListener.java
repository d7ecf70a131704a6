/*
 * Dialog button listener that cancels the dialog it was clicked in, whatever the button id.
 */
package app.settings;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
