/*
 * Forwards a debounced click to QuoteFragment.clickLTD, ignoring repeat taps until the main thread
 * re-enables the listener.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClickLTDListener extends DebouncingOnClickListener {
  private final QuoteFragment fragment;

  ClickLTDListener(QuoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.clickLTD();
  }
}
