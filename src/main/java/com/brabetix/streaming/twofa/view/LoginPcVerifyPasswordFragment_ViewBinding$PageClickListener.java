/*
 * Relays a debounced click on the password page's root view into the fragment's
 * clickPageLoginPcVerifyPin together with the clicked view, which, unlike clickBack and clickClose
 * here, that method takes.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPasswordFragment_ViewBinding$PageClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPasswordFragment fragment;

    public LoginPcVerifyPasswordFragment_ViewBinding$PageClickListener(final LoginPcVerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.clickPageLoginPcVerifyPin(view);
    }
}
