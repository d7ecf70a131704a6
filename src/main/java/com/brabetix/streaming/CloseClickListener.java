package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on btnClose to the activity's close method, and nothing else.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final SSOSessionTokenActivity activity;

  public CloseClickListener(SSOSessionTokenActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.close();
  }
}
