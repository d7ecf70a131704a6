package com.brabetix.streaming.buysell;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the click ladder's scroll area (kind 1): every input field loses focus and the touch
 * goes on to the scroll view.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final ClickFragment fragment;
    public final int kind;

    public ScrollTouchListener(ClickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.symbolInput.clearFocus();
        fragment.volumeEquity.clearFocus();
        fragment.pinEquity.clearFocus();
        fragment.volumeDeriv.clearFocus();
        fragment.pinDeriv.clearFocus();
        return false;
    }
}
