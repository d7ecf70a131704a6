/*
 * Sends a debounced back-button click to NotiCenterDetail.gotoNewsListPage, which flips the
 * notification center back to its list page.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GotoNewsListClickListener extends DebouncingOnClickListener {
  public final NotiCenterDetail target;

  public GotoNewsListClickListener(NotiCenterDetail target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.gotoNewsListPage();
  }
}
