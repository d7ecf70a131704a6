/*
 * Relays a debounced tap on the PIN page's root view to clickPageLoginPcVerifyPin, so tapping the
 * page background hides the keyboard and clears the PIN field's focus.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPinFragment_ViewBinding$PageClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPinFragment fragment;

    public LoginPcVerifyPinFragment_ViewBinding$PageClickListener(final LoginPcVerifyPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.clickPageLoginPcVerifyPin(view);
    }
}
