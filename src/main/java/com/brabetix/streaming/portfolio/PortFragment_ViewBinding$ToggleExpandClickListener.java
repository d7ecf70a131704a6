/*
 * Forwards a debounced click to the bound PortFragment's toggleCollapseExpand; the
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PortFragment_ViewBinding$ToggleExpandClickListener extends DebouncingOnClickListener {
  public final PortFragment fragment;

  public PortFragment_ViewBinding$ToggleExpandClickListener(PortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.toggleCollapseExpand();
  }
}
