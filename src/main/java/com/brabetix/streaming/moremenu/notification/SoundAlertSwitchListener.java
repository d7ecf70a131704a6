/*
 * Debounced click handler for the sound alert switch; each accepted tap calls only the fragment's
 * shared changeSettingData method, with no switch-specific logic.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SoundAlertSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public SoundAlertSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeSettingData();
  }
}
