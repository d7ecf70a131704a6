/*
 * Closes the clicked dialog for every variant, including values other than 0 and 1 that reach
 * default, so the variant given never changes the result.
 */
package app.tdx.account;

import android.content.DialogInterface;

public final class IndexedDismissListener implements DialogInterface.OnClickListener {
    public final int variant;

    public IndexedDismissListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            default:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 0:
                dialog.dismiss();
                return;
        }
    }
}
