package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls changeSettingData on the bound criteria row.
 */
public final class ChangeSettingClickListener extends DebouncingOnClickListener {
  public final NotiPriceCriteriaItem target;

  public ChangeSettingClickListener(NotiPriceCriteriaItem target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.changeSettingData();
  }
}
