package util;

import android.content.DialogInterface;

/** The confirm button of an AlertUtils alert. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AlertUtils.Callback callback;

    public ConfirmClickListener(AlertUtils.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirm();
    }
}
