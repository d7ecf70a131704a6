package com.brabetix.streaming.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Closes the log screen as its own close button does (SecondaryClickDispatcher case 14); the debouncing base drops rapid repeat clicks.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final LogNetworkActivity activity;

  public CloseClickListener(LogNetworkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    new app.ui.SecondaryClickDispatcher(activity, 14).onClick(view);
  }
}
