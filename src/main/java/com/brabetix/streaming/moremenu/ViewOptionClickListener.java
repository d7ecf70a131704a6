/*
 * Debounced listener that passes PDF button taps from the news detail binding to
 * NewsDetailFragment.changeViewOptionDidClick and ignores rapid repeats.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewOptionClickListener extends DebouncingOnClickListener {
    public final NewsDetailFragment fragment;

    public ViewOptionClickListener(NewsDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.changeViewOptionDidClick();
    }
}
