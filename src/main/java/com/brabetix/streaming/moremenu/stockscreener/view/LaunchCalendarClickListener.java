/*
 * Forwards clicks on the date field to launchCalendar; ButterKnife's debouncing base class drops
 * repeat clicks that arrive in quick succession.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LaunchCalendarClickListener extends DebouncingOnClickListener {
  public final EditCriteriaFragment target;

  public LaunchCalendarClickListener(EditCriteriaFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.launchCalendar();
  }
}
