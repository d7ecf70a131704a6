/*
 * Passes each click the debouncing base class accepts to the item's clickLike, ignoring the
 * clicked view.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p>A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing} {@linkplain android.view.View.OnClickListener click
 * listener} that calls {@link SenseStandardText#clickLike()}.</p>
 */
public final class SenseStandardText_ViewBinding_LikeClickListener extends DebouncingOnClickListener {
  /**
   * Set once at construction; the listener keeps the item reachable while attached.
   */
  public final SenseStandardText item;

  public SenseStandardText_ViewBinding_LikeClickListener(SenseStandardText item) {
    super();
    this.item = item;
  }

  @Override
  public final void doClick(View p0) {
    item.clickLike();
  }
}
