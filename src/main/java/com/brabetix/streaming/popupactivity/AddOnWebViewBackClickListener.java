/*
 * Forwards a click on the add-on web view close button to the activity's backToMain, and the
 * debouncing base class filters out repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddOnWebViewBackClickListener extends DebouncingOnClickListener {
  public final AddOnWebViewActivity activity;

  public AddOnWebViewBackClickListener(AddOnWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.backToMain();
  }
}
