/*
 * Hides the soft keyboard when the PIN dialog is cancelled, using the window token of its PIN
 * field.
 */
package dialog.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public final class PinCancelListener implements DialogInterface.OnCancelListener {

    public final BuyPinDialogViews views;
    public final Context context;

    public PinCancelListener(BuyPinDialogViews views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BuyPinDialogViews v = this.views;

        // Any view in the dialog's window gives the same token; flag 0 adds no extra hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.pinInput.getWindowToken(), 0);
    }
}
