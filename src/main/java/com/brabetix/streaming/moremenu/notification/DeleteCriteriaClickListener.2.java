package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls clickDeleteCriteria on the bound criteria row.
 */
public final class DeleteCriteriaClickListener extends DebouncingOnClickListener {
  public final NotiPriceCriteriaItem target;

  public DeleteCriteriaClickListener(NotiPriceCriteriaItem target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickDeleteCriteria();
  }
}
