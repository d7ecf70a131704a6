/*
 * Routes a click on the landing page close image to the activity's closeLandingPage, and the
 * debouncing base class ignores rapid repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LandingPageCloseClickListener extends DebouncingOnClickListener {
  public final LandingPageActivity activity;

  public LandingPageCloseClickListener(LandingPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.closeLandingPage();
  }
}
