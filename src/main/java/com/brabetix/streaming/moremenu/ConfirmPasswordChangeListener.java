/*
 * Positive-button handler for the change-password prompt. It clears the stored account's
 * credentials and persists it through StoragePrefs.saveAccount before starting the change-password
 * flow, then cancels the dialog. ChangePasswordClickListener builds this listener only with a
 * non-null template.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.storage.AccountInfo;

public final class ConfirmPasswordChangeListener implements DialogInterface.OnClickListener {
    public final ChangePasswordClickListener parent;
    public final AccountInfo template;

    public ConfirmPasswordChangeListener(ChangePasswordClickListener parent, AccountInfo template) {
        this.parent = parent;
        this.template = template;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (template != null) {
            template.clearCredentials();
            StoragePrefs.saveAccount(parent.fragment.getContext(), template, true);
        }

        SecurityFragment.startChangePassword(parent.fragment, parent.accountSession);
        dialogInterface.cancel();
    }
}
