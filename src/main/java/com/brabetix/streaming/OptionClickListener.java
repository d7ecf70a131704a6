/*
 * Forwards a debounced click to LoginActivity.doOption, passing the clicked view, and holds the
 * activity while attached.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public OptionClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        target.doOption(view);
    }
}
