package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes taps on the page background to clickPageEditTelNo, which hides the keyboard.
 */
public final class PageClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public PageClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickPageEditTelNo(view);
    }
}
