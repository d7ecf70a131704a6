/*
 * Forwards a debounced click to QuoteFragment.showMoreInfo, ignoring repeat taps until the main
 * thread re-enables the listener.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShowMoreInfoClickListener extends DebouncingOnClickListener {
  private final QuoteFragment fragment;

  ShowMoreInfoClickListener(QuoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.showMoreInfo();
  }
}
