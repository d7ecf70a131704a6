package com.brabetix.streaming.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls clickClose on click; the debouncing base drops rapid repeat clicks.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final LogNetworkActivity activity;

  public CloseClickListener(LogNetworkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickClose();
  }
}
