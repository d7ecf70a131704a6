package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the back menu to the activity's closeWebPage, which goes back.
 */
public final class BackToMainClickListener extends DebouncingOnClickListener {
  public final OpenACActivity activity;

  public BackToMainClickListener(OpenACActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.closeWebPage();
  }
}
