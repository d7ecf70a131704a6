/*
 * Debounced click handler for the sense toggle; each accepted tap calls the fragment's
 * switchOnOffSense method rather than changeSettingData.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SenseSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public SenseSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.switchOnOffSense();
  }
}
