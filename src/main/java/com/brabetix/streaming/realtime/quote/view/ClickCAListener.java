/*
 * Forwards a debounced click to QuoteFragment.clickCA, ignoring repeat taps until the main thread
 * re-enables the listener.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClickCAListener extends DebouncingOnClickListener {
  private final QuoteFragment fragment;

  ClickCAListener(QuoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.clickCA();
  }
}
