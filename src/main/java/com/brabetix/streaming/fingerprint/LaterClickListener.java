/*
 * Forwards a click on the later button to the activity's onClickLaterButton; the debouncing base
 * drops rapid repeat clicks.
 */
package com.brabetix.streaming.fingerprint;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LaterClickListener extends DebouncingOnClickListener {
  public final FingerprintRecommendActivity activity;

  public LaterClickListener(FingerprintRecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickLaterButton(view);
  }
}
