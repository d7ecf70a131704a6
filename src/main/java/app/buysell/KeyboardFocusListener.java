/*
 * Focus handler with two behaviours chosen by mode. Mode 0 shows or hides the keyboard for a
 * BuySellFragment2's buy PIN field as focus comes and goes, but only while the SettingManager
 * passed as extra has savePin off. Any other mode hides the keyboard from a SellPinDialogViews'
 * PIN window when focus is lost, using the Context passed as extra.
 */
package app.buysell;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.session2.SettingManager;
import com.bumptech.glide.manager.AppHelpers;
import dialog.order.SellPinDialogViews;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public KeyboardFocusListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // target and extra are cast according to mode, so a mismatched pair fails with
        // ClassCastException on the first focus change.
        switch (mode) {
            case 0: {
                final BuySellFragment2 fragment = (BuySellFragment2)this.target;
                final SettingManager settings = (SettingManager)this.extra;
                if (!settings.savePin) {
                    if (hasFocus) {
                        AppHelpers.showKeyboard(fragment.getActivity(), fragment.buyPinInput);
                    }
                    else {
                        AppHelpers.hideKeyboard(fragment.getActivity(), fragment.buyPinInput);
                    }
                    break;
                }
                break;
            }
            default: {
                final SellPinDialogViews dialogViews = (SellPinDialogViews)this.target;
                final Context context = (Context)this.extra;
                // Gaining focus does nothing in this mode.
                if (!hasFocus) {
                    final InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(dialogViews.pinInput.getWindowToken(), 0);
                    break;
                }
                break;
            }
        }
    }
}
