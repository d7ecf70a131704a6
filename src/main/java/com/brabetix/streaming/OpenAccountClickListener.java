/*
 * Forwards a debounced click to LoginActivity.doOpenAccount with the clicked view; clicks the
 * debouncing base filters out are dropped before this.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenAccountClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public OpenAccountClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        target.doOpenAccount(view);
    }
}
