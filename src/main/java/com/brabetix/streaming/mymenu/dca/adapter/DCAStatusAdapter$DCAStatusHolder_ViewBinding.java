/*
 * Fills the five views of a DCAStatusAdapter.DCAStatusHolder row from its inflated view: the
 * cancel checkbox and the symbol, amount, period and status text views. unbind clears them again.
 */
package com.brabetix.streaming.mymenu.dca.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAStatusAdapter$DCAStatusHolder_ViewBinding implements Unbinder {
  private DCAStatusAdapter.DCAStatusHolder target;

  @UiThread
  public DCAStatusAdapter$DCAStatusHolder_ViewBinding(DCAStatusAdapter.DCAStatusHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so
    // row_mo_dca_status_cancel_item must hold all five ids with these view types.
    target.iconCancelledAllCheckboxItem = Utils.findRequiredViewAsType(source, R.id.icon_cancelled_all_checkbox_item, "field 'iconCancelledAllCheckboxItem'", CheckBox.class);
    target.textViewDcaOrderSymbolItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_symbol_item, "field 'textViewDcaOrderSymbolItem'", TextView.class);
    target.textViewDcaOrderAmountItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_amount_item, "field 'textViewDcaOrderAmountItem'", TextView.class);
    target.textViewDcaOrderPeriodItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_period_item, "field 'textViewDcaOrderPeriodItem'", TextView.class);
    target.textViewDcaOrderStatusItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_status_item, "field 'textViewDcaOrderStatusItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and its field nulled before the views are cleared. A repeated unbind
    // therefore throws instead of clearing twice, and afterwards the holder keeps no view
    // references.
    DCAStatusAdapter.DCAStatusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconCancelledAllCheckboxItem = null;
    target.textViewDcaOrderSymbolItem = null;
    target.textViewDcaOrderAmountItem = null;
    target.textViewDcaOrderPeriodItem = null;
    target.textViewDcaOrderStatusItem = null;
  }
}
