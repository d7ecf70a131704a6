package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes skip button taps to clickSkip, ignoring rapid repeat taps.
 */
public final class SkipClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public SkipClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickSkip(view);
    }
}
