package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the first conditional-order label to performClickDalneTixAlertPopup, the same
 * as the second label.
 */
public final class DalneTixAlertText1ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public DalneTixAlertText1ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.performClickDalneTixAlertPopup();
  }
}
