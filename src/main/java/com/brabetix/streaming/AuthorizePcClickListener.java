/*
 * Forwards a debounced click on its view to the login activity's gotoAuthorizePc, holding that
 * activity for as long as the listener stays attached.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AuthorizePcClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public AuthorizePcClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        target.gotoAuthorizePc();
    }
}
