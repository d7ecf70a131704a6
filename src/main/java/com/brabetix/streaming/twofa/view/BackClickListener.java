package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes back button taps to clickBack, ignoring rapid repeat taps.
 */
public final class BackClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public BackClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickBack(view);
    }
}
