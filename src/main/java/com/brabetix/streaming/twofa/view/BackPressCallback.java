/*
 * Once registered enabled on an activity's dispatcher, it takes every back press so that no
 * earlier callback and no default handling sees it, until it is disabled.
 */
package com.brabetix.streaming.twofa.view;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    /**
     * enabled goes to the base class. While it is true, the dispatcher hands back presses to this
     * callback.
     */
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    // back presses are ignored
    @Override
    public final void handleOnBackPressed() {

    }
}
