/*
 * Debounced click handler for the investor type switch; each accepted tap only calls the
 * fragment's shared changeSettingData method, with no switch-specific logic.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InvestorTypeSwitchListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public InvestorTypeSwitchListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.changeSettingData();
  }
}
