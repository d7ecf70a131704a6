/*
 * Forwards debounced taps on the second DCA alert label to changeDCAAlertPopupStatus, matching the
 * first label, since no listener sits on the DCA checkbox.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DcaAlertText2ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public DcaAlertText2ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeDCAAlertPopupStatus();
  }
}
