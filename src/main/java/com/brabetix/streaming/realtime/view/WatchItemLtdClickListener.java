/*
 * Routes a click on the LTD view to the holder's clickLTD method, using butterknife's debouncing
 * listener, which drops rapid repeated clicks.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WatchItemLtdClickListener extends DebouncingOnClickListener {
  private final WatchItemViewHolder holder;

  public WatchItemLtdClickListener(WatchItemViewHolder holder) {
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.clickLTD();
  }
}
