package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls only dalneTixAlertPopupCheckBox. changeSettingData is not invoked for this checkbox,
 * unlike the other popup listeners.
 */
public final class DalneTixAlertPopupListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public DalneTixAlertPopupListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.dalneTixAlertPopupCheckBox();
  }
}
