/*
 * Forwards a back-button click to PayoffChartViewFragment.goBackToMorePage through ButterKnife's
 * debouncing base, which drops a repeat click until it resets.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackButtonClickListener extends DebouncingOnClickListener {
  public final PayoffChartViewFragment fragment;

  public BackButtonClickListener(PayoffChartViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.goBackToMorePage();
  }
}
