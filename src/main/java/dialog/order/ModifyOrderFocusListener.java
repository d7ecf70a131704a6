/*
 * Hides the soft keyboard when a watched modify-order field loses focus, using the PIN field's
 * window token.
 */
package dialog.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ModifyOrderFocusListener implements View.OnFocusChangeListener {

    public final ModifyOrderDialogViews views;
    public final Context context;

    public ModifyOrderFocusListener(ModifyOrderDialogViews views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ModifyOrderDialogViews v = this.views;
        // Gaining focus is ignored so the keyboard stays up while the user types.
        if (hasFocus) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.pinInput.getWindowToken(), 0);
    }
}
