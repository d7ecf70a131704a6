/*
 * Debounced click handler that the binding attaches to the back image button; each accepted tap
 * calls the fragment's backToRecentPage method.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackButtonClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public BackButtonClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.backToRecentPage();
  }
}
