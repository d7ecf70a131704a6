/*
 * Forwards debounced taps on the second order alert label to performClickOrderAlertPopup, the same
 * fragment method the first label calls.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderAlertText2ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public OrderAlertText2ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.performClickOrderAlertPopup();
  }
}
