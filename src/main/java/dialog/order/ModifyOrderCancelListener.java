/*
 * Hides the soft keyboard when the modify-order dialog is cancelled, using the window token of the
 * PIN field from the shared views holder.
 */
package dialog.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public final class ModifyOrderCancelListener implements DialogInterface.OnCancelListener {
    public final ModifyOrderDialogViews views;
    public final Context context;

    public ModifyOrderCancelListener(ModifyOrderDialogViews views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ModifyOrderDialogViews v = this.views;

        // Any view in the dialog's window gives the same window token, so the PIN field works here
        // whichever field had focus; flag 0 adds no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.pinInput.getWindowToken(), 0);
    }
}
