/*
 * Forwards debounced taps on the first price-volume alert label to
 * performClickPriceVolumeAlertPopup, the same fragment method the second label calls.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PriceVolumeAlertText1ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public PriceVolumeAlertText1ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.performClickPriceVolumeAlertPopup();
  }
}
