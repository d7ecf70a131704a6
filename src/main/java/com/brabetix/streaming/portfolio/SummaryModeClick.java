/*
 * Debounced click listener that calls the fragment's summaryMode, which switches the flipper to
 * the all-accounts summary.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SummaryModeClick extends DebouncingOnClickListener {
  public final DealSumFragment fragment;

  public SummaryModeClick(DealSumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.summaryMode();
  }
}
