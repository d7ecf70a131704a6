/*
 * Routes a debounced tap on the edit section image to NotiPriceCriteriaItem.clickEditCriteria, the
 * same method TextSectionClickListener calls.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditSectionClickListener extends DebouncingOnClickListener {
  public final NotiPriceCriteriaItem target;

  public EditSectionClickListener(NotiPriceCriteriaItem target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickEditCriteria();
  }
}
