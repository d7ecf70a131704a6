/*
 * Debounced handler for the price-volume popup checkbox: each accepted tap calls changeSettingData
 * first and priceVolumeAlertPopupCheckBox second, matching the order alert checkbox handler.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PriceVolumeAlertPopupListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public PriceVolumeAlertPopupListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeSettingData();
    fragment.priceVolumeAlertPopupCheckBox();
  }
}
