/*
 * Forwards a click on the save view to the criteria fragment's clickSaveAlertCriteria; the
 * ButterKnife base class drops repeat clicks that arrive in quick succession.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveCriteriaClickListener extends DebouncingOnClickListener {
  public final NotiAlertCriteriaFragment fragment;

  public SaveCriteriaClickListener(NotiAlertCriteriaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.clickSaveAlertCriteria();
  }
}
