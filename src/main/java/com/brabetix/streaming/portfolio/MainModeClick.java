/*
 * Debounced click listener that calls the fragment's mainMode, which reloads the current mode.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainModeClick extends DebouncingOnClickListener {
  public final DealSumFragment fragment;

  public MainModeClick(DealSumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.mainMode();
  }
}
