/*
 * Fills a SymbolRowView's label and selectBox from its row layout, and clears both on unbind. A
 * second unbind throws.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import app.backtest.SymbolRowView;

public class DCATableFirstColumnSymbol_ViewBinding implements Unbinder {
  public SymbolRowView target;

  public DCATableFirstColumnSymbol_ViewBinding(SymbolRowView target, View source) {
    this.target = target;

    // The quoted names 'symbolTv' and 'checkBox' appear only in the exception message thrown when
    // a lookup fails. They do not affect which field is set.
    target.label = Utils.findRequiredViewAsType(source, R.id.row_symbol, "field 'symbolTv'", TextView.class);
    target.selectBox = Utils.findRequiredViewAsType(source, R.id.row_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    SymbolRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.selectBox = null;
  }
}
