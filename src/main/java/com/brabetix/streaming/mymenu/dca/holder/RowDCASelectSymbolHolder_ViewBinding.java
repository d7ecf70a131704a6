/*
 * Fills the name TextView and amount EditText of a RowDCASelectSymbolHolder from a row view, and
 * releases them in unbind.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class RowDCASelectSymbolHolder_ViewBinding implements Unbinder {
  private RowDCASelectSymbolHolder target;

  @UiThread
  public RowDCASelectSymbolHolder_ViewBinding(RowDCASelectSymbolHolder target, View source) {
    this.target = target;

    target.textViewSymbolName = Utils.findRequiredViewAsType(source, R.id.text_view_symbol_name, "field 'textViewSymbolName'", TextView.class);
    // The amount id must belong to an EditText in the row layout; any other view type makes this
    // lookup throw.
    target.editTextAmountSymbol = Utils.findRequiredViewAsType(source, R.id.edit_text_amount_symbol, "field 'editTextAmountSymbol'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowDCASelectSymbolHolder target = this.target;
    // A repeated unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSymbolName = null;
    target.editTextAmountSymbol = null;
  }
}
