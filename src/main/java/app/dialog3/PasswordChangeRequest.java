/*
 * Immutable holder passed to the change-password callback: the sending dialog, its processing
 * dialog, which may be null, and the new password.
 */
package app.dialog3;

import android.app.AlertDialog;

public final class PasswordChangeRequest {
    public final ChangePasswordDialog passwordDialog;

    public final AlertDialog progressDialog;

    public final String newPassword;

    public PasswordChangeRequest(ChangePasswordDialog dialog, AlertDialog progressDialog, String newPassword) {
        this.passwordDialog = dialog;
        this.progressDialog = progressDialog;
        this.newPassword = newPassword;
    }
}
