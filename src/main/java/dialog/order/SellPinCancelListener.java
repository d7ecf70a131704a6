/*
 * Hides the soft keyboard when the sell PIN dialog is cancelled, using the window token of its PIN
 * field.
 */
package dialog.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public final class SellPinCancelListener implements DialogInterface.OnCancelListener {

    public final SellPinDialogViews views;
    public final Context context;

    public SellPinCancelListener(SellPinDialogViews views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SellPinDialogViews v = this.views;

        // Any view in the dialog's window gives the same token; flag 0 adds no extra hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.pinInput.getWindowToken(), 0);
    }
}
