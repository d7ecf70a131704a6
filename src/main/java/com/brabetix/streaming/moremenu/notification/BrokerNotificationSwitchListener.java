/*
 * Debounced click handler for the broker notification toggle; each accepted tap calls
 * brokerNotificationOnOff on the fragment, not the shared changeSettingData method.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BrokerNotificationSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public BrokerNotificationSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.brokerNotificationOnOff();
  }
}
