package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on btnClose to the same close as the page's own button (ClickHandler3
 * case 11), and nothing else.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final SSOSessionTokenActivity activity;

  public CloseClickListener(SSOSessionTokenActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    new app.ui.ClickHandler3(activity, 11).onClick(view);
  }
}
