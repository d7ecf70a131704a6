/*
 * Debounced click handler for the order alert toggle; each accepted tap calls the fragment's
 * orderAlertOnOff method rather than changeSettingData.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderAlertSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public OrderAlertSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.orderAlertOnOff();
  }
}
