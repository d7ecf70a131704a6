/*
 * Debounced click handler for the main notification toggle; each accepted tap calls the fragment's
 * switchOnOffNoti method rather than changeSettingData.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotiSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public NotiSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.switchOnOffNoti();
  }
}
