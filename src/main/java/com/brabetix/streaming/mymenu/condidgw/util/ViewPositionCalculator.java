package com.brabetix.streaming.mymenu.condidgw.util;

import android.view.View;

/**
 * Screen positions of views, for scrolling a view into the middle of its scroll container.
 */
public final class ViewPositionCalculator {

    /** The view's top edge on the screen, in pixels. */
    public static int getPositionY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    public static int getOffsetY(View view) {
        return getPositionY(view);
    }
}
