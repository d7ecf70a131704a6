/*
 * Forwards debounced taps on the web view screen's back button to the activity's backToMain,
 * ignoring which view was tapped.
 */
package com.brabetix.streaming.webview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackToMainClickListener extends DebouncingOnClickListener {
  public final BaseWebViewActivity target;

  public BackToMainClickListener(BaseWebViewActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.backToMain();
  }
}
