/*
 * Dialog click handler whose behaviour depends on action: 0 leaves the dialog open, and any other
 * value dismisses it.
 */
package fingerprint;

import android.content.DialogInterface;

public final class ClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public ClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Nothing to do for this action.
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
