/*
 * Forwards a long click on any view it is set on to the holder's openShortcut, and returns that
 * result as whether the long click was consumed.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;

final class OpenShortcutListener implements View.OnLongClickListener {
  private final QuoteInfoViewHolder holder;

  OpenShortcutListener(QuoteInfoViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    return holder.openShortcut();
  }
}
