/*
 * Relays a debounced click on the submit button to the password fragment's submit and passes the
 * clicked view; the binding installs it once and removes it in unbind.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPasswordFragment_ViewBinding$SubmitClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPasswordFragment fragment;

    public LoginPcVerifyPasswordFragment_ViewBinding$SubmitClickListener(final LoginPcVerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.submit(view);
    }
}
