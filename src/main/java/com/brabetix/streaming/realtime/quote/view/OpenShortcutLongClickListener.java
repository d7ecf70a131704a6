/*
 * Hands a long press to QuoteFragment.openShortcut and returns its result; a true result consumes
 * the press.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.view.View;

final class OpenShortcutLongClickListener implements View.OnLongClickListener {
  private final QuoteFragment fragment;

  OpenShortcutLongClickListener(QuoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View p0) {
    return fragment.openShortcut();
  }
}
