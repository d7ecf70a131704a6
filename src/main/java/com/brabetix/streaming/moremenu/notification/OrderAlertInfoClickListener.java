/*
 * Debounced click handler for the order alert info view, which has no fragment field; each tap
 * calls showOrderAlertAccount on the fragment.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderAlertInfoClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public OrderAlertInfoClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showOrderAlertAccount();
  }
}
