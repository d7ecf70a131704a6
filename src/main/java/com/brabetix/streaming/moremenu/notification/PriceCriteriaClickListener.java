/*
 * Debounced click handler for the price-volume criteria row; a tap calls gotoCriteriaPage, the
 * same method the news alert row triggers.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PriceCriteriaClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public PriceCriteriaClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoCriteriaPage();
  }
}
