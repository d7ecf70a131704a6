/*
 * Turns a debounced tap on the done button into a call to the dialog's onClickDone, so quick
 * repeated taps produce one call.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
    public final OptionSummarySelectColumnDialog fragment;

    public DoneClickListener(OptionSummarySelectColumnDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View source) {
        fragment.onClickDone();
    }
}
