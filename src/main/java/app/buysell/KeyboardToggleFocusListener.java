/*
 * Shows the keyboard for a BuySellFragment2's derivative PIN field when the field gains focus and
 * hides it when the field loses focus. It does nothing while the settings' savePin flag is set.
 */
package app.buysell;

import android.view.View;

import app.session2.SettingManager;
import com.bumptech.glide.manager.AppHelpers;

public final class KeyboardToggleFocusListener implements View.OnFocusChangeListener {
    public final BuySellFragment2 owner;
    public final SettingManager settings;

    public KeyboardToggleFocusListener(BuySellFragment2 owner, SettingManager settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (!settings.savePin) {
            if (hasFocus)
                AppHelpers.showKeyboard(owner.getActivity(), owner.derivPin);
            else
                AppHelpers.hideKeyboard(owner.getActivity(), owner.derivPin);
        }
    }
}
