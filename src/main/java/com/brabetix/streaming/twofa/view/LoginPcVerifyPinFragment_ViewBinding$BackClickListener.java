/*
 * Relays a debounced tap on the PIN screen's left navigation icon to clickBack, passing the view
 * so that method can hide the keyboard from it.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPinFragment_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPinFragment fragment;

    public LoginPcVerifyPinFragment_ViewBinding$BackClickListener(final LoginPcVerifyPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.clickBack(view);
    }
}
