/*
 * Forwards a debounced click to LoginActivity.doLogin with the clicked view; repeat taps filtered
 * by butterknife's debouncing base never reach it.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public LoginClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        target.doLogin(view);
    }
}
