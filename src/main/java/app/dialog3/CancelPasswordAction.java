/*
 * Cancel button handler for the password dialog: on a debounced click it dismisses the owning
 * dialog, then calls its listener's onCancel when a listener is set.
 */
package app.dialog3;

import app.widget.DebouncedClickListener;

public final class CancelPasswordAction extends DebouncedClickListener {
    public final ChangePasswordDialog dialogOwner;

    public CancelPasswordAction(ChangePasswordDialog dialog) {
        dialogOwner = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        ChangePasswordDialog dialog = dialogOwner;
        dialog.dismiss();
        ChangePasswordDialog.ChangePasswordListener callback = dialog.listener;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
