package y6;

import android.content.DialogInterface;

import com.brabetix.streaming.moremenu.dialog.ChangePasswordDialogFragment;

/**
 * OK of the older change-password dialog's policy error alert (kind 4): the change-password
 * dialog is closed and its host told that it was cancelled.
 */
public final class PinFillListener implements DialogInterface.OnClickListener {
    public final ChangePasswordDialogFragment fragment;
    public final int kind;

    public PinFillListener(ChangePasswordDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
        if (fragment.callback != null) {
            fragment.callback.onCancel();
        }
    }
}
