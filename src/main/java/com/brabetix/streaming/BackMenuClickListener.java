package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls backToMain. It holds the activity until unbind removes it.
 */
public final class BackMenuClickListener extends DebouncingOnClickListener {
    public final ForgotPasswordActivity target;

    public BackMenuClickListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.target = forgotPasswordActivity;
    }

    @Override
    public void doClick(View view) {
        target.backToMain();
    }
}
