/*
 * Relays a debounced click on the right navigation icon to the password fragment's clickClose and
 * discards the view argument; the binding creates one instance and removes it in unbind.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPasswordFragment_ViewBinding$CloseClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPasswordFragment fragment;

    public LoginPcVerifyPasswordFragment_ViewBinding$CloseClickListener(final LoginPcVerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.clickClose();
    }
}
