/*
 * Forwards a click on the enable button to the activity's onClickEnableButton; the debouncing base
 * drops rapid repeat clicks.
 */
package com.brabetix.streaming.fingerprint;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EnableClickListener extends DebouncingOnClickListener {
  public final FingerprintRecommendActivity activity;

  public EnableClickListener(FingerprintRecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickEnableButton(view);
  }
}
