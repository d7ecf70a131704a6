package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes confirm taps to clickConfirm, ignoring rapid repeat taps.
 */
public final class ConfirmClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public ConfirmClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickConfirm(view);
    }
}
