package v9;

import hb.Subject;

import com.brabetix.streaming.moremenu.dialog.ChangePasswordDialogFragment;

/** The settled new password of the older change-password dialog (kind 11) is checked against the policy. */
public final class TokenCallback implements Subject.ValueListener<String> {
    public final ChangePasswordDialogFragment fragment;
    public final int kind;

    public TokenCallback(ChangePasswordDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValue(String value) {
        ChangePasswordDialogFragment.validateNewPassword(fragment, value);
    }
}
