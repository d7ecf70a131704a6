package com.brabetix.streaming.twofa.view;

import androidx.activity.a_2;

public final class BackPressCallback extends a_2 {

    /**
     * TwoFaActivity creates it enabled, so back does nothing from the start.
     */
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    // back presses are ignored
    @Override
    public final void a() {

    }
}
