/*
 * When a dialog is dismissed, returns focus and the soft keyboard to the stored view and
 * re-enables the owning derivative fragment's submit button.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardDismissListener implements DialogInterface.OnDismissListener {
    public final BuySellDerivFragment owner;
    public final View view;

    public KeyboardDismissListener(BuySellDerivFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Focus is requested before showSoftInput, because the input method serves the focused
        // view.
        view.requestFocus();
        ((InputMethodManager)owner.getActivity().getSystemService("input_method")).showSoftInput(view, 0);
        owner.setViewEnabled(owner.submitBtn, true);
    }
}
