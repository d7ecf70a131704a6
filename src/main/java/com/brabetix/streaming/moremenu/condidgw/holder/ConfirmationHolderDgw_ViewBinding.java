/*
 * Fills the fields of a ConfirmationHolderDgw from a source view and later clears them. The
 * constructor looks up all ten fields by layout id in one pass, so the holder is usable only after
 * construction returns. unbind then nulls the same ten fields and drops its target, and it may be
 * called only once.
 */
package com.brabetix.streaming.moremenu.condidgw.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConfirmationHolderDgw_ViewBinding implements Unbinder {
    public ConfirmationHolderDgw target;

    /**
     * source must contain every one of the ten ids. If a lookup finds no view, or finds a view of
     * a different class than requested, it throws an exception whose message uses the quoted field
     * description. Fields bound before the failing one stay set.
     */
    public ConfirmationHolderDgw_ViewBinding(ConfirmationHolderDgw target, View source) {
        this.target = target;
        target.textViewBuySellLabel = Utils.findRequiredViewAsType(source, R.id.txt_buy_sell_label, "field 'textViewBuySellLabel'", TextView.class);
        target.textViewBuyValue = Utils.findRequiredViewAsType(source, R.id.txt_buy_value, "field 'textViewBuyValue'", TextView.class);
        target.textViewVolumeValue = Utils.findRequiredViewAsType(source, R.id.txt_volume_value, "field 'textViewVolumeValue'", TextView.class);
        target.textViewPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_price_value, "field 'textViewPriceValue'", TextView.class);
        target.textViewTotalValue = Utils.findRequiredViewAsType(source, R.id.txt_total_value, "field 'textViewTotalValue'", TextView.class);
        target.textViewCondTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_condType_value, "field 'textViewCondTypeValue'", TextView.class);
        target.textViewConditionalOpValue = Utils.findRequiredViewAsType(source, R.id.txt_conditional_value, "field 'textViewConditionalOpValue'", TextView.class);
        target.textViewValidValue = Utils.findRequiredViewAsType(source, R.id.txt_valid_value, "field 'textViewValidValue'", TextView.class);
        target.linearLayoutConditionalOperationDGW = Utils.findRequiredViewAsType(source, R.id.linear_layout_conditional_operation, "field 'linearLayoutConditionalOperationDGW'", LinearLayout.class);
        target.linearLayoutContainerSymbolDialogDGW = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_dgw_condition_dialog, "field 'linearLayoutContainerSymbolDialogDGW'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        ConfirmationHolderDgw target = this.target;
        // A second unbind finds target already cleared by the first call and throws, rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the views, so the holder no
        // longer keeps the view tree alive.
        target.textViewBuySellLabel = null;
        target.textViewBuyValue = null;
        target.textViewVolumeValue = null;
        target.textViewPriceValue = null;
        target.textViewTotalValue = null;
        target.textViewCondTypeValue = null;
        target.textViewConditionalOpValue = null;
        target.textViewValidValue = null;
        target.linearLayoutConditionalOperationDGW = null;
        target.linearLayoutContainerSymbolDialogDGW = null;
    }
}
