/*
 * Focus listener used by three screens, where kind selects both the cast of target and the action.
 * Kind 0 records on a PageMenuFragment whether the search query was empty when the field gained
 * focus. Kind 1 shows a BuySellDerivFragment's time picker while its field has focus and dismisses
 * it otherwise. Any other kind shows or hides the soft keyboard for a CheckPinDialog.
 */
package app.pagemenu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.pin.CheckPinDialog;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                PageMenuFragment pageMenuFragment = (PageMenuFragment) this.target;
                if (z) {
                    // Only gaining focus updates queryEmpty; losing focus keeps the last value.
                    pageMenuFragment.queryEmpty = pageMenuFragment.searchView.getQuery().toString().isEmpty();
                    return;
                }
                return;
            case 1:
                BuySellDerivFragment buySellDerivFragment = (BuySellDerivFragment) this.target;
                if (z) {
                    buySellDerivFragment.timePickerDialog.show();
                    return;
                } else {
                    buySellDerivFragment.timePickerDialog.dismiss();
                    return;
                }
            default:
                CheckPinDialog checkPinDialog = (CheckPinDialog) this.target;
                int i = CheckPinDialog.DEFAULT_CODE;
                // toggleSoftInput(2, 1) passes SHOW_FORCED and HIDE_IMPLICIT_ONLY, so it toggles
                // the keyboard rather than only showing it. Hiding uses the PIN input's window
                // token, so that input must be attached to a window.
                if (z) {
                    ((InputMethodManager) checkPinDialog.getActivity().getSystemService("input_method")).toggleSoftInput(2, 1);
                    return;
                } else {
                    ((InputMethodManager) checkPinDialog.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(checkPinDialog.pinInput.getWindowToken(), 0);
                    return;
                }
        }
    }
}
