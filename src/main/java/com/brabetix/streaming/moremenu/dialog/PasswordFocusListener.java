package com.brabetix.streaming.moremenu.dialog;

import hb.Subject;

/**
 * Settled values of the older change-password dialog's fields, chosen by kind. 0 is the current
 * password: any non-empty text counts as valid. 1 is the repeated new password: it must match
 * the new one.
 */
public final class PasswordFocusListener implements Subject.ValueListener<String> {
    public final ChangePasswordDialogFragment fragment;
    public final int kind;

    public PasswordFocusListener(ChangePasswordDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValue(String value) {
        if (kind == 0) {
            boolean error = value.isEmpty();
            ChangePasswordDialogFragment.setGroupError(fragment.groupOldPass, error);
            fragment.oldPassValid = !error;
            fragment.updateSubmitButton();
        } else {
            fragment.validateVerifyPassword(value);
        }
    }
}
