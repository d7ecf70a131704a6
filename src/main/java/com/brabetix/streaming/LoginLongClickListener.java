/*
 * Routes a long click to doLoginDetail and returns its result, which tells Android whether the
 * long press was consumed.
 */
package com.brabetix.streaming;

import android.view.View;

public final class LoginLongClickListener implements View.OnLongClickListener {
    public final LoginActivity target;

    public LoginLongClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return target.doLoginDetail(view);
    }
}
