/*
 * Passes a close-button click, with the clicked view, to the filter list activity's close method
 * after debouncing.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FilterListCloseClickListener extends DebouncingOnClickListener {
  public final FilterListActivity activity;

  public FilterListCloseClickListener(FilterListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.close(view);
  }
}
