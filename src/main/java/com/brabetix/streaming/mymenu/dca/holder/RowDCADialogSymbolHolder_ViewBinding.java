/*
 * Fills the three text views of a RowDCADialogSymbolHolder from a row view and releases them in
 * unbind. Until unbind runs, the binding keeps a reference to its target.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class RowDCADialogSymbolHolder_ViewBinding implements Unbinder {
  private RowDCADialogSymbolHolder target;

  @UiThread
  public RowDCADialogSymbolHolder_ViewBinding(RowDCADialogSymbolHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view it finds is not a TextView.
    target.textViewSymbolDialog = Utils.findRequiredViewAsType(source, R.id.text_view_symbol_dialog, "field 'textViewSymbolDialog'", TextView.class);
    target.textViewAmountDialog = Utils.findRequiredViewAsType(source, R.id.text_view_amount_dialog, "field 'textViewAmountDialog'", TextView.class);
    target.textViewOccurrence = Utils.findRequiredViewAsType(source, R.id.text_view_occurrence, "field 'textViewOccurrence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes any later unbind throw; after that the three fields are
    // released.
    RowDCADialogSymbolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSymbolDialog = null;
    target.textViewAmountDialog = null;
    target.textViewOccurrence = null;
  }
}
