/*
 * Passes each click that the debouncing base class accepts to the item's clickLike, ignoring which
 * view was clicked.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p>A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing} {@linkplain android.view.View.OnClickListener click
 * listener} that calls {@link SenseStandardImage#clickLike()}.</p>
 */
public final class SenseStandardImage_ViewBinding_LikeClickListener extends DebouncingOnClickListener {
  /**
   * Fixed at construction; while this listener is attached it keeps the item reachable.
   */
  public final SenseStandardImage item;

  public SenseStandardImage_ViewBinding_LikeClickListener(SenseStandardImage item) {
    super();
    this.item = item;
  }

  @Override
  public final void doClick(View p0) {
    item.clickLike();
  }
}
