package com.brabetix.streaming.buysell;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the click ladder's fields by kind. 0 (symbol): Enter hides the keyboard and the
 * suggestions and leaves the field, so its focus listener loads the symbol; other keys refresh the
 * suggestions. 1 and 2 (equity and derivative PIN): Enter leaves the field. Enter is consumed,
 * other keys are not.
 */
public final class KeyListener implements View.OnKeyListener {
    public final ClickFragment fragment;
    public final int kind;

    public KeyListener(ClickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean enter = event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        switch (kind) {
            case 0:
                if (enter) {
                    com.bumptech.glide.manager.AppHelpers.hideKeyboard(fragment.getActivity(), fragment.symbolInput);
                    fragment.symbolInput.dismissDropDown();
                    fragment.symbolInput.requestFocus(View.FOCUS_FORWARD);
                    fragment.symbolInput.clearFocus();
                    return true;
                }
                if (fragment.orderAdapter != null) {
                    fragment.orderAdapter.notifyDataSetChanged();
                }
                fragment.symbolInput.showDropDown();
                return false;
            case 1:
                if (enter) fragment.pinEquity.clearFocus();
                return enter;
            default:
                if (enter) fragment.pinDeriv.clearFocus();
                return enter;
        }
    }
}
