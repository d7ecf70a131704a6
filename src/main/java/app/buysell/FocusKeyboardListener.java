/*
 * Shows the soft keyboard when the PIN field gains focus and hides it when focus leaves. This
 * happens only while the order preferences do not have savePin set; with savePin on, the listener
 * does nothing.
 */
package app.buysell;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    public final BuySellEquityFragment fragment;

    public FocusKeyboardListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        BuySellEquityFragment fragment = this.fragment;
        if (!fragment.orderPreferences.savePin) {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 is a plain show request, with neither SHOW_IMPLICIT nor SHOW_FORCED.
                imm.showSoftInput(fragment.pinInput, 0);
            } else {
                fragment.hideKeyboard(fragment.pinInput);
            }
        }
    }
}
