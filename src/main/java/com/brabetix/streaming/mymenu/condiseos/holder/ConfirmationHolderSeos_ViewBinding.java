/*
 * Fills and later clears the view fields of a ConfirmationHolderSeos. The constructor looks up
 * every bound id under a source view and assigns it to the holder. unbind sets the same fields
 * back to null and drops the reference to the holder. The two methods must be called in that
 * order, and unbind must be called only once for each binding.
 */
package com.brabetix.streaming.mymenu.condiseos.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConfirmationHolderSeos_ViewBinding implements Unbinder {
    /**
     * Reference to the holder being bound. Null means the bindings have already been cleared.
     */
    private ConfirmationHolderSeos target;

    /**
     * Must run on the UI thread. Each lookup fails with an exception if the id is missing under
     * source or if the view there has the wrong type, so the layout must contain all sixteen ids.
     */
    @UiThread
    public ConfirmationHolderSeos_ViewBinding(ConfirmationHolderSeos target, View source) {
        this.target = target;

        target.textViewAccountValue = Utils.findRequiredViewAsType(source, R.id.txt_account_value, "field 'textViewAccountValue'", TextView.class);
        target.textViewBuySellLabel = Utils.findRequiredViewAsType(source, R.id.txt_buy_sell_label, "field 'textViewBuySellLabel'", TextView.class);
        target.textViewBuyValue = Utils.findRequiredViewAsType(source, R.id.txt_buy_value, "field 'textViewBuyValue'", TextView.class);
        target.textViewVolumeValue = Utils.findRequiredViewAsType(source, R.id.txt_volume_value, "field 'textViewVolumeValue'", TextView.class);
        target.textViewPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_price_value, "field 'textViewPriceValue'", TextView.class);
        target.textViewTotalValue = Utils.findRequiredViewAsType(source, R.id.txt_total_value, "field 'textViewTotalValue'", TextView.class);
        target.textViewCondTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_condType_value, "field 'textViewCondTypeValue'", TextView.class);
        target.layoutTriggerCond = Utils.findRequiredView(source, R.id.layout_trigger_cond, "field 'layoutTriggerCond'");
        target.textViewTriggerCondValue = Utils.findRequiredViewAsType(source, R.id.txt_trigger_cond_value, "field 'textViewTriggerCondValue'", TextView.class);
        target.layoutTriggerPrice = Utils.findRequiredView(source, R.id.layout_trigger_price, "field 'layoutTriggerPrice'");
        target.textViewTriggerPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_trigger_price_value, "field 'textViewTriggerPriceValue'", TextView.class);
        target.textViewValidValue = Utils.findRequiredViewAsType(source, R.id.txt_valid_value, "field 'textViewValidValue'", TextView.class);
        target.layoutUpperPrice = Utils.findRequiredView(source, R.id.layout_upper_price, "field 'layoutUpperPrice'");
        target.textViewUpperPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_upper_price_value, "field 'textViewUpperPriceValue'", TextView.class);
        target.layoutLowerPrice = Utils.findRequiredView(source, R.id.layout_lower_price, "field 'layoutLowerPrice'");
        target.textViewLowerPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_lower_price_value, "field 'textViewLowerPriceValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmationHolderSeos target = this.target;
        // A second call throws here and does not silently repeat the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are. Any later call then reaches the check
        // above even though the holder's fields are already null.
        this.target = null;

        target.textViewAccountValue = null;
        target.textViewBuySellLabel = null;
        target.textViewBuyValue = null;
        target.textViewVolumeValue = null;
        target.textViewPriceValue = null;
        target.textViewTotalValue = null;
        target.textViewCondTypeValue = null;
        target.layoutTriggerCond = null;
        target.textViewTriggerCondValue = null;
        target.layoutTriggerPrice = null;
        target.textViewTriggerPriceValue = null;
        target.textViewValidValue = null;
        target.layoutUpperPrice = null;
        target.textViewUpperPriceValue = null;
        target.layoutLowerPrice = null;
        target.textViewLowerPriceValue = null;
    }
}
