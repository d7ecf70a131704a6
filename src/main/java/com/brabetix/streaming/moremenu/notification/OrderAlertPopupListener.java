/*
 * Debounced handler for the order alert popup checkbox: each accepted tap calls changeSettingData
 * first and then orderAlertPopupCheckBox, always in that order.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderAlertPopupListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public OrderAlertPopupListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeSettingData();
    fragment.orderAlertPopupCheckBox();
  }
}
