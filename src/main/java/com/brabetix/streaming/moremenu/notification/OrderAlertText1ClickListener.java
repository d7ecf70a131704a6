/*
 * Forwards debounced taps on the first order alert label to performClickOrderAlertPopup, the same
 * fragment method the second label calls.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderAlertText1ClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public OrderAlertText1ClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.performClickOrderAlertPopup();
  }
}
