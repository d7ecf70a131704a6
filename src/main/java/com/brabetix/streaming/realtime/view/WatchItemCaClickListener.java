/*
 * Routes a click on the CA view to the holder's clickCA method, using butterknife's debouncing
 * listener, which drops rapid repeated clicks.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WatchItemCaClickListener extends DebouncingOnClickListener {
  private final WatchItemViewHolder holder;

  public WatchItemCaClickListener(WatchItemViewHolder holder) {
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.clickCA();
  }
}
