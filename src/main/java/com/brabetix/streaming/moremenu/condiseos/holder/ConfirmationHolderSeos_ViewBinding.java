/*
 * Connects a ConfirmationHolderSeos to an inflated layout and later disconnects it. The
 * constructor looks up each annotated id under the given root view and stores the result in the
 * matching holder field. unbind() clears those same fields. A binding must be unbound at most
 * once, and the holder's fields stay usable only until then.
 */
package com.brabetix.streaming.moremenu.condiseos.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConfirmationHolderSeos_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); the null value marks the binding as already cleared.
     */
    public ConfirmationHolderSeos target;

    /**
     * Every lookup is a required one: findRequiredViewAsType throws IllegalStateException if the
     * id is absent under source or the view is not a TextView. The quoted field description goes
     * into that error message, so a layout missing txt_total_value fails here by naming
     * textViewTotalValue, not later with a NullPointerException.
     */
    public ConfirmationHolderSeos_ViewBinding(ConfirmationHolderSeos target, View source) {
        this.target = target;

        target.textViewAccountValue = Utils.findRequiredViewAsType(source, R.id.txt_account_value, "field 'textViewAccountValue'", TextView.class);
        target.textViewBuySellLabel = Utils.findRequiredViewAsType(source, R.id.txt_buy_sell_label, "field 'textViewBuySellLabel'", TextView.class);
        target.textViewBuyValue = Utils.findRequiredViewAsType(source, R.id.txt_buy_value, "field 'textViewBuyValue'", TextView.class);
        target.textViewVolumeValue = Utils.findRequiredViewAsType(source, R.id.txt_volume_value, "field 'textViewVolumeValue'", TextView.class);
        target.textViewPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_price_value, "field 'textViewPriceValue'", TextView.class);
        target.textValidityValue = Utils.findRequiredViewAsType(source, R.id.txt_validity_value, "field 'textValidityValue'", TextView.class);
        target.textValidityRemark = Utils.findRequiredViewAsType(source, R.id.txt_validity_remark, "field 'textValidityRemark'", TextView.class);
        target.textViewTotalValue = Utils.findRequiredViewAsType(source, R.id.txt_total_value, "field 'textViewTotalValue'", TextView.class);
        target.textViewCondTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_condType_value, "field 'textViewCondTypeValue'", TextView.class);
        // The four layout_* rows are only looked up, with no cast, because their fields are
        // declared as View.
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

    /**
     * Can be called only once: a second call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        ConfirmationHolderSeos target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the null check above catches any repeated
        // call.
        this.target = null;

        // Nulling each field drops the holder's references to the views, so they can be released
        // with the layout; the holder must not be used to touch these views after this point.
        target.textViewAccountValue = null;
        target.textViewBuySellLabel = null;
        target.textViewBuyValue = null;
        target.textViewVolumeValue = null;
        target.textViewPriceValue = null;
        target.textValidityValue = null;
        target.textValidityRemark = null;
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
