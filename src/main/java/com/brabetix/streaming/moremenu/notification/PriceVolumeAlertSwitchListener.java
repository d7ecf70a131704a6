/*
 * Debounced click handler for the price-volume alert toggle; each accepted tap calls
 * priceVolumeAlertOnOff on the fragment rather than changeSettingData.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PriceVolumeAlertSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public PriceVolumeAlertSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.priceVolumeAlertOnOff();
  }
}
