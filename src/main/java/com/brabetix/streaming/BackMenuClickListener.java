package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that goes back as the title does (ClickRouter case 10). It holds the activity
 * until unbind removes it.
 */
public final class BackMenuClickListener extends DebouncingOnClickListener {
    public final ForgotPasswordActivity target;

    public BackMenuClickListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.target = forgotPasswordActivity;
    }

    @Override
    public void doClick(View view) {
        new app.ui.ClickRouter(target, 10).onClick(view);
    }
}
