/*
 * Routes a long click to doOpenDetail; a true result consumes the long press so no click follows.
 */
package com.brabetix.streaming;

import android.view.View;

public final class OptionLongClickListener implements View.OnLongClickListener {
    public final LoginActivity target;

    public OptionLongClickListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return target.doOpenDetail(view);
    }
}
