package y6;

import android.content.DialogInterface;

/**
 * Dialog buttons of the older page menu, chosen by kind. 7 is the OK of the page access error
 * alert: it only closes the alert.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
