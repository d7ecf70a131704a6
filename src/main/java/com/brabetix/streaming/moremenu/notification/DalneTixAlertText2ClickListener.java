package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the second conditional-order label to performClickDalneTixAlertPopup, the same
 * as the first label.
 */
public final class DalneTixAlertText2ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public DalneTixAlertText2ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.performClickDalneTixAlertPopup();
  }
}
