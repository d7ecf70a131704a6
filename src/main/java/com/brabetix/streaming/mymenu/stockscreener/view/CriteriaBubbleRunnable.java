package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;

/**
 * Places the criteria bubble under the tapped criteria text, centred on it but kept inside the
 * bubble's parent. Posted after the bubble's text is set, so its width is the new one.
 */
final class CriteriaBubbleRunnable implements Runnable {
    final ScreenerDetailFragment fragment;
    final View anchor;

    CriteriaBubbleRunnable(ScreenerDetailFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        View bubble = fragment.criteriaBubble;
        View parent = (View) bubble.getParent();
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        float x = at[0] - origin[0] + (anchor.getWidth() - bubble.getWidth()) / 2f;
        bubble.setX(Math.max(0f, Math.min(x, parent.getWidth() - bubble.getWidth())));
        bubble.setY(at[1] - origin[1] + anchor.getHeight());
    }
}
