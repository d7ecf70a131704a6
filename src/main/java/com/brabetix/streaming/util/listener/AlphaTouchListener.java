package com.brabetix.streaming.util.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * {@link View.OnTouchListener} that dims the touched view to 0.7 alpha and restores its
 * original alpha on {@link MotionEvent#ACTION_UP} or {@link MotionEvent#ACTION_CANCEL}.
 */
public final class AlphaTouchListener implements View.OnTouchListener {
    public final float originalAlpha;

    /**
     * The alpha is captured once here, so any alpha set on the view later is replaced by this
     * value on release.
     */
    public AlphaTouchListener(View view) {
        originalAlpha = view.getAlpha();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(originalAlpha);
        } else {
            // Every action except ACTION_UP and ACTION_CANCEL, including ACTION_MOVE, sets 0.7.
            v.setAlpha(0.7f);
        }
        return false;
    }
}
