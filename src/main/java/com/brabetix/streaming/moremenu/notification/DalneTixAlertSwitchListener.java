package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls dalneTixAlertOnOff after the ToggleButton has flipped its checked state for this tap.
 */
public final class DalneTixAlertSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public DalneTixAlertSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.dalneTixAlertOnOff();
  }
}
