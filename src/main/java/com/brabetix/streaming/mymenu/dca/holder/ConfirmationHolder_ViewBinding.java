/*
 * Fills the ten views of a ConfirmationHolder from a dialog view and releases them in unbind.
 * Until unbind runs, the binding keeps a reference to its target.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConfirmationHolder_ViewBinding implements Unbinder {
  private ConfirmationHolder target;

  @UiThread
  public ConfirmationHolder_ViewBinding(ConfirmationHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the dialog layout
    // must contain all ten ids. The quoted string names the field in that error.
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_view_total_amount, "field 'textViewTotalAmount'", TextView.class);
    target.textViewDcaType = Utils.findRequiredViewAsType(source, R.id.text_view_dca_type, "field 'textViewDcaType'", TextView.class);
    target.textViewDcaDay = Utils.findRequiredViewAsType(source, R.id.text_view_dca_day, "field 'textViewDcaDay'", TextView.class);
    target.textViewDcaDayLabel = Utils.findRequiredViewAsType(source, R.id.text_view_dca_day_label, "field 'textViewDcaDayLabel'", TextView.class);
    // The binding must use the field's spelling, texViewDcaSession, so renaming the field in
    // ConfirmationHolder means changing it here too.
    target.texViewDcaSession = Utils.findRequiredViewAsType(source, R.id.text_view_dca_session, "field 'texViewDcaSession'", TextView.class);
    target.textViewDcaDuration = Utils.findRequiredViewAsType(source, R.id.text_view_dca_duration, "field 'textViewDcaDuration'", TextView.class);
    target.textViewDcaTotalTransaction = Utils.findRequiredViewAsType(source, R.id.text_view_dca_total_transaction, "field 'textViewDcaTotalTransaction'", TextView.class);
    target.textViewDcaTotalAmountAll = Utils.findRequiredViewAsType(source, R.id.text_view_dca_total_amount_all, "field 'textViewDcaTotalAmountAll'", TextView.class);
    target.textViewDcaEffectiveDate = Utils.findRequiredViewAsType(source, R.id.text_view_dca_effective_date, "field 'textViewDcaEffectiveDate'", TextView.class);
    // The container is looked up as a LinearLayout, so its id must belong to a LinearLayout or a
    // subclass of it.
    target.linearLayoutContainerSymbolDialog = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_symbol_dialog, "field 'linearLayoutContainerSymbolDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and nulling the field before clearing makes a second unbind throw rather
    // than run again.
    ConfirmationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled, so the holder no longer refers to the dialog's views.
    target.textViewTotalAmount = null;
    target.textViewDcaType = null;
    target.textViewDcaDay = null;
    target.textViewDcaDayLabel = null;
    target.texViewDcaSession = null;
    target.textViewDcaDuration = null;
    target.textViewDcaTotalTransaction = null;
    target.textViewDcaTotalAmountAll = null;
    target.textViewDcaEffectiveDate = null;
    target.linearLayoutContainerSymbolDialog = null;
  }
}
