/*
 * A debounced click handler on the place-order fragment's tooltip bubble group. Each accepted
 * click calls hideToolTip on the fragment.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GroupBubbleClickListener extends DebouncingOnClickListener {
  public final DCAPlaceOrderFragment target;

  public GroupBubbleClickListener(DCAPlaceOrderFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.hideToolTip();
  }
}
