/*
 * Forwards debounced taps on the first DCA alert label to changeDCAAlertPopupStatus, the same
 * method the second label calls; the DCA checkbox gets no listener.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DcaAlertText1ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public DcaAlertText1ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeDCAAlertPopupStatus();
  }
}
