package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a cancel click to the fragment; the debouncing base drops rapid repeat clicks.
 */
public final class GoBackClickListener extends DebouncingOnClickListener {
    public final AddScreenerFragment fragment;

    public GoBackClickListener(AddScreenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.goBack();
    }
}
