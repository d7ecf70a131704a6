/*
 * Connects a HeaderHolder to its row: the constructor finds the txt_title TextView in the source
 * view and stores it in textTitle, and unbind nulls that field and the kept target.
 */
package com.brabetix.streaming.share.favorite.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SymbolSelectorAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private SymbolSelectorAdapter.HeaderHolder target;

  @UiThread
  public SymbolSelectorAdapter$HeaderHolder_ViewBinding(SymbolSelectorAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolSelectorAdapter.HeaderHolder target = this.target;
    // Because target is cleared on the first call, unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
