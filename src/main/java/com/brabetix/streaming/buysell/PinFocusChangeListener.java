package com.brabetix.streaming.buysell;

import android.view.View;

import app.session2.SettingManager;

/**
 * The keyboard follows the focus of a PIN field (kind 0 equity, 1 derivatives): shown when it gains
 * focus, hidden when it loses it. Nothing happens while the PIN is saved (the field is then locked).
 */
public final class PinFocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ClickFragment fragment;
    public final SettingManager settings;

    public PinFocusChangeListener(int kind, ClickFragment fragment, SettingManager settings) {
        this.kind = kind;
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (settings.savePin) {
            return;
        }
        View pin = kind == 0 ? fragment.pinEquity : fragment.pinDeriv;
        if (hasFocus) {
            com.bumptech.glide.manager.AppHelpers.showKeyboard(fragment.getActivity(), pin);
        } else {
            com.bumptech.glide.manager.AppHelpers.hideKeyboard(fragment.getActivity(), pin);
        }
    }
}
