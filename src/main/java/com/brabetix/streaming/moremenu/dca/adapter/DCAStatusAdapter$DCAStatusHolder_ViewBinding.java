/*
 * Binds the checkbox and four text views of one DCA status row when the holder is created. On
 * unbind it clears those fields, and a second unbind call throws.
 */
package com.brabetix.streaming.moremenu.dca.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAStatusAdapter$DCAStatusHolder_ViewBinding implements Unbinder {
  public DCAStatusAdapter.DCAStatusHolder holder;

  public DCAStatusAdapter$DCAStatusHolder_ViewBinding(DCAStatusAdapter.DCAStatusHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws when its id is absent from the row layout. The holder's five fields are
    // therefore non-null from construction until unbind.
    holder.iconCancelledAllCheckboxItem = Utils.findRequiredViewAsType(source, R.id.icon_cancelled_all_checkbox_item, "field 'iconCancelledAllCheckboxItem'", CheckBox.class);
    holder.textViewDcaOrderSymbolItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_symbol_item, "field 'textViewDcaOrderSymbolItem'", TextView.class);
    holder.textViewDcaOrderAmountItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_amount_item, "field 'textViewDcaOrderAmountItem'", TextView.class);
    holder.textViewDcaOrderPeriodItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_period_item, "field 'textViewDcaOrderPeriodItem'", TextView.class);
    holder.textViewDcaOrderStatusItem = Utils.findRequiredViewAsType(source, R.id.text_view_dca_order_status_item, "field 'textViewDcaOrderStatusItem'", TextView.class);
  }

  @Override
  public final void unbind() {
    DCAStatusAdapter.DCAStatusHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before its fields are nulled, so the null check above
    // rejects a second call.
    this.holder = null;

    holder.iconCancelledAllCheckboxItem = null;
    holder.textViewDcaOrderSymbolItem = null;
    holder.textViewDcaOrderAmountItem = null;
    holder.textViewDcaOrderPeriodItem = null;
    holder.textViewDcaOrderStatusItem = null;
  }
}
