/*
 * Forwards a debounced click to the bound PortFragment's settleMode; the DebouncingOnClickListener
 * base filters rapid repeat clicks before doClick runs.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PortFragment_ViewBinding$SettleModeClickListener extends DebouncingOnClickListener {
  public final PortFragment fragment;

  public PortFragment_ViewBinding$SettleModeClickListener(PortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.settleMode();
  }
}
