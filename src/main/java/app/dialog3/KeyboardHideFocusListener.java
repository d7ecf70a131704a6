/*
 * Focus listener for the PIN dialog that hides the keyboard for the PIN input on every focus
 * change, whether focus is gained or lost.
 */
package app.dialog3;

import android.view.View;

import com.bumptech.glide.manager.AppHelpers;

public final class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final SavePinDialog owner;

    public KeyboardHideFocusListener(SavePinDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SavePinDialog owner = this.owner;

        AppHelpers.hideKeyboard(owner.getActivity(), owner.pinInput);
    }
}
