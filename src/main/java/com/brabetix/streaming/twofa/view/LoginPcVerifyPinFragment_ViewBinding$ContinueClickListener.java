/*
 * Relays a debounced tap on the continue button to onClickContinue with the tapped view, which the
 * fragment uses to hide the keyboard before checking the PIN.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPinFragment_ViewBinding$ContinueClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPinFragment fragment;

    public LoginPcVerifyPinFragment_ViewBinding$ContinueClickListener(final LoginPcVerifyPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.onClickContinue(view);
    }
}
