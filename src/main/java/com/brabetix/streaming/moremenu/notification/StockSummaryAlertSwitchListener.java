/*
 * Debounced click handler for the stock summary alert toggle; each accepted tap calls
 * stockSummaryAlertOnOff on the fragment rather than changeSettingData.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StockSummaryAlertSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public StockSummaryAlertSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.stockSummaryAlertOnOff();
  }
}
