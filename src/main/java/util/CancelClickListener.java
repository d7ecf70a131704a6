package util;

import android.content.DialogInterface;

/** The cancel button of an AlertUtils alert. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final AlertUtils.Callback callback;

    public CancelClickListener(AlertUtils.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel();
    }
}
