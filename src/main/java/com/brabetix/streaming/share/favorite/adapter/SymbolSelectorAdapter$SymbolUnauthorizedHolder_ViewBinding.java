/*
 * Binds the only field of a SymbolUnauthorizedHolder, the txt_symbol TextView, from the row view
 * and clears it in unbind. It has no parent binding, so it looks up txt_symbol itself. Unbind can
 * run once; after that the cleared target makes a repeat call throw.
 */
package com.brabetix.streaming.share.favorite.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SymbolSelectorAdapter$SymbolUnauthorizedHolder_ViewBinding implements Unbinder {
  private SymbolSelectorAdapter.SymbolUnauthorizedHolder target;

  @UiThread
  public SymbolSelectorAdapter$SymbolUnauthorizedHolder_ViewBinding(
      SymbolSelectorAdapter.SymbolUnauthorizedHolder target, View source) {
    this.target = target;

    target.textSymbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'textSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolSelectorAdapter.SymbolUnauthorizedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSymbol = null;
  }
}
