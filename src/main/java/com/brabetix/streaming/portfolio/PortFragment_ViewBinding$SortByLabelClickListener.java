/*
 * One of three listeners that all call the fragment's openSortSetting; this one is attached to the
 * sort label and is debounced.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PortFragment_ViewBinding$SortByLabelClickListener extends DebouncingOnClickListener {
  public final PortFragment fragment;

  public PortFragment_ViewBinding$SortByLabelClickListener(PortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.openSortSetting();
  }
}
