/*
 * Routes a debounced tap on the text section image to NotiPriceCriteriaItem.clickEditCriteria, so
 * it behaves the same as the edit section image.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TextSectionClickListener extends DebouncingOnClickListener {
  public final NotiPriceCriteriaItem target;

  public TextSectionClickListener(NotiPriceCriteriaItem target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickEditCriteria();
  }
}
