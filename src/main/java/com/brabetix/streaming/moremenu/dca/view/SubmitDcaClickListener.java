/*
 * A debounced click handler for the DCA submit button. Each accepted click calls submitDca on the
 * place-order fragment.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitDcaClickListener extends DebouncingOnClickListener {
  public final DCAPlaceOrderFragment target;

  public SubmitDcaClickListener(DCAPlaceOrderFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.submitDca();
  }
}
