/*
 * Relays a debounced tap on the PIN screen's right navigation icon to clickClose, which takes no
 * view and hands the close to the host navigator.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPinFragment_ViewBinding$CloseClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPinFragment fragment;

    public LoginPcVerifyPinFragment_ViewBinding$CloseClickListener(final LoginPcVerifyPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.clickClose();
    }
}
