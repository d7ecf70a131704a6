/*
 * Forwards a debounced click to LoginActivity.doManageAccountList with the clicked view, holding
 * the activity while the listener stays attached.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ManageAccountClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public ManageAccountClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        target.doManageAccountList(view);
    }
}
