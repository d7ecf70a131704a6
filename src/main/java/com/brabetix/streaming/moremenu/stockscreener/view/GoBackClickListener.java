package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a cancel click to the add-screener or edit-criteria fragment; the debouncing base drops
 * rapid repeat clicks.
 */
public final class GoBackClickListener extends DebouncingOnClickListener {
    public final AddScreenerFragment fragment;
    public final EditCriteriaFragment target;

    public GoBackClickListener(AddScreenerFragment fragment) {
        this.fragment = fragment;
        this.target = null;
    }

    public GoBackClickListener(EditCriteriaFragment target) {
        this.fragment = null;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        if (target != null) {
            target.goBack();
        } else {
            fragment.goBack();
        }
    }
}
