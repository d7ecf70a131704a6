package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the retry button to the same retry as the splash screen's own
 * listener (SecondaryClickDispatcher case 9).
 */
public final class RetryClickListener extends DebouncingOnClickListener {
  public final SplashActivity activity;

  public RetryClickListener(SplashActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    new app.ui.SecondaryClickDispatcher(activity, 9).onClick(view);
  }
}
