/*
 * Dialog click listener whose onClick only reads OrderDetailView.DEFAULT_VALUE into a local
 * variable.
 */
package app.orderview;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int value = OrderDetailView.DEFAULT_VALUE;
    }
}
