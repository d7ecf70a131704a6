/*
 * Routes a back-button click through the activity's back dispatcher, just as a system back press
 * would; the debouncing base drops rapid repeat clicks.
 */
package com.brabetix.streaming.customize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final TemplateCustomActivity activity;

  public BackClickListener(TemplateCustomActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.getOnBackPressedDispatcher().onBackPressed();
  }
}
