/*
 * Forwards a click on the add-price row to the criteria fragment's clickAddPriceCriteria; the
 * ButterKnife base class drops repeat clicks that arrive in quick succession.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddPriceClickListener extends DebouncingOnClickListener {
  public final NotiAlertCriteriaFragment fragment;

  public AddPriceClickListener(NotiAlertCriteriaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.clickAddPriceCriteria();
  }
}
