/*
 * Routes a debounced tap on the price more-or-less text view to
 * NotiPriceCriteriaItem.clickPriceLessMore, as wired in NotiPriceCriteriaItem_ViewBinding.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MoreOrLessClickListener extends DebouncingOnClickListener {
  public final NotiPriceCriteriaItem target;

  public MoreOrLessClickListener(NotiPriceCriteriaItem target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickPriceLessMore();
  }
}
