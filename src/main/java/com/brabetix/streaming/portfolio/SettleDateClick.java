/*
 * Debounced click listener that calls the fragment's settleDateChooser, which opens the
 * settlement-date dialog.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SettleDateClick extends DebouncingOnClickListener {
  public final DealSumFragment fragment;

  public SettleDateClick(DealSumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.settleDateChooser();
  }
}
