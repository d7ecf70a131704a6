/*
 * Debounced click handler for the market summary switch; a tap calls changeSettingData, the
 * handler shared with the sound, most-active, investor and announcement switches.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MarketSummarySwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public MarketSummarySwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeSettingData();
  }
}
