/*
 * Forwards debounced taps on the second price-volume alert label to
 * performClickPriceVolumeAlertPopup, the same fragment method the first label calls.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PriceVolumeAlertText2ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public PriceVolumeAlertText2ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.performClickPriceVolumeAlertPopup();
  }
}
