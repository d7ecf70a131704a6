/*
 * Passes each touch on its view to LoginActivity.pageTouch, ignoring the view and event, and
 * returns its result as the consumed flag.
 */
package com.brabetix.streaming;

import android.view.MotionEvent;
import android.view.View;

public final class PageTouchListener implements View.OnTouchListener {
    public final LoginActivity target;

    public PageTouchListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return target.pageTouch();
    }
}
