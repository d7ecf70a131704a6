/*
 * Routes a click on the OK button to the fragment's clickOk, with the debouncing base class
 * dropping rapid repeat clicks.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OkClickListener extends DebouncingOnClickListener {
  public final FollowingSuccessDialogFragment fragment;

  public OkClickListener(FollowingSuccessDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clickOk();
  }
}
