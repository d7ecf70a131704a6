/*
 * Forwards a click on the "don't show again" row to the dialog fragment's clickDontShowAgain, with
 * the debouncing base class dropping rapid repeat clicks.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DontShowAgainClickListener extends DebouncingOnClickListener {
  public final FollowingSuccessDialogFragment fragment;

  public DontShowAgainClickListener(FollowingSuccessDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clickDontShowAgain();
  }
}
