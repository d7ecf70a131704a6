/*
 * Turns a debounced tap on the theoretical-calculation button into a call to
 * OptionSummaryFragment.showOptionSummaryConfig, so quick repeated taps produce one call.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShowConfigClickListener extends DebouncingOnClickListener {
    public final OptionSummaryFragment fragment;

    public ShowConfigClickListener(OptionSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View source) {
        fragment.showOptionSummaryConfig();
    }
}
