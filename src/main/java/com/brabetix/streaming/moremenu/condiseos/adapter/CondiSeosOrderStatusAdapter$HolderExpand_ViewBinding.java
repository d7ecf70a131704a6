/*
 * Extends the collapsed-row binding for expanded rows. The superclass constructor first binds the
 * shared row views and both listeners. This constructor then binds the detail views that only the
 * expanded layout carries. Its own target field hides the superclass one, so each class holds the
 * holder separately. unbind clears the detail fields and then calls the superclass unbind for the
 * shared fields and listeners.
 */
package com.brabetix.streaming.moremenu.condiseos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosOrderStatusAdapter$HolderExpand_ViewBinding extends CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding {
    /**
     * Shadows the superclass target of the same name. Both point at the same holder after
     * construction, and nulling this one leaves the superclass copy for super.unbind to check.
     */
    public CondiSeosOrderStatusAdapter.HolderExpand target;

    public CondiSeosOrderStatusAdapter$HolderExpand_ViewBinding(CondiSeosOrderStatusAdapter.HolderExpand target, View source) {
        // Must come first because it binds checkBox, the row texts and both listeners. The
        // expanded layout must therefore also contain every id the collapsed binding requires, or
        // construction throws.
        super(target, source);
        this.target = target;

        // groupDetail and groupLastTrailingPoint are bound as plain Views because
        // HolderExpand.bind only toggles their visibility. The rest are cast to TextView and throw
        // if the view found is of another type.
        target.groupDetail = Utils.findRequiredView(source, R.id.group_detail, "field 'groupDetail'");
        target.textEntryDate = Utils.findRequiredViewAsType(source, R.id.text_entry_date, "field 'textEntryDate'", TextView.class);
        target.textEntryTime = Utils.findRequiredViewAsType(source, R.id.text_entry_time, "field 'textEntryTime'", TextView.class);
        target.textOrderId = Utils.findRequiredViewAsType(source, R.id.text_order_id, "field 'textOrderId'", TextView.class);
        target.textValidTil = Utils.findRequiredViewAsType(source, R.id.text_valid_til, "field 'textValidTil'", TextView.class);
        target.textTriggerConditionLabel = Utils.findRequiredViewAsType(source, R.id.text_trigger_condition_label, "field 'textTriggerConditionLabel'", TextView.class);
        target.textTriggerPriceLabel = Utils.findRequiredViewAsType(source, R.id.text_trigger_price_label, "field 'textTriggerPriceLabel'", TextView.class);
        target.textTriggerCondition = Utils.findRequiredViewAsType(source, R.id.text_trigger_condition, "field 'textTriggerCondition'", TextView.class);
        target.textTriggerPrice = Utils.findRequiredViewAsType(source, R.id.text_trigger_price, "field 'textTriggerPrice'", TextView.class);
        target.textSymbol = Utils.findRequiredViewAsType(source, R.id.text_symbol, "field 'textSymbol'", TextView.class);
        target.textSide = Utils.findRequiredViewAsType(source, R.id.text_side, "field 'textSide'", TextView.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
        target.textVolume = Utils.findRequiredViewAsType(source, R.id.text_volume, "field 'textVolume'", TextView.class);
        target.textActiveDate = Utils.findRequiredViewAsType(source, R.id.text_active_date, "field 'textActiveDate'", TextView.class);
        target.textActiveTime = Utils.findRequiredViewAsType(source, R.id.text_active_time, "field 'textActiveTime'", TextView.class);
        target.textCancelDate = Utils.findRequiredViewAsType(source, R.id.text_cancel_date, "field 'textCancelDate'", TextView.class);
        target.textCancelTime = Utils.findRequiredViewAsType(source, R.id.text_cancel_time, "field 'textCancelTime'", TextView.class);
        target.textRejectCode = Utils.findRequiredViewAsType(source, R.id.text_reject_code, "field 'textRejectCode'", TextView.class);
        target.textStatusMeaning = Utils.findRequiredViewAsType(source, R.id.text_status_meaning, "field 'textStatusMeaning'", TextView.class);
        target.textRejectMeaning = Utils.findRequiredViewAsType(source, R.id.text_reject_meaning, "field 'textRejectMeaning'", TextView.class);
        target.groupLastTrailingPoint = Utils.findRequiredView(source, R.id.group_last_trailing_point, "field 'groupLastTrailingPoint'");
        target.textLastTrailingPoint = Utils.findRequiredViewAsType(source, R.id.text_last_trailing_point, "field 'textLastTrailingPoint'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Reads this class's target, not the superclass one, so a second unbind throws here before
        // anything is touched.
        CondiSeosOrderStatusAdapter.HolderExpand holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so a repeated call fails at the check above. The
            // superclass target stays set until super.unbind runs.
            target = null;

            holder.groupDetail = null;
            holder.textEntryDate = null;
            holder.textEntryTime = null;
            holder.textOrderId = null;
            holder.textValidTil = null;
            holder.textTriggerConditionLabel = null;
            holder.textTriggerPriceLabel = null;
            holder.textTriggerCondition = null;
            holder.textTriggerPrice = null;
            holder.textSymbol = null;
            holder.textSide = null;
            holder.textPrice = null;
            holder.textVolume = null;
            holder.textActiveDate = null;
            holder.textActiveTime = null;
            holder.textCancelDate = null;
            holder.textCancelTime = null;
            holder.textRejectCode = null;
            holder.textStatusMeaning = null;
            holder.textRejectMeaning = null;
            holder.groupLastTrailingPoint = null;
            holder.textLastTrailingPoint = null;

            // Runs last, after the detail fields are cleared. It checks its own target, which is
            // still set, then clears checkBox and the row texts and detaches both listeners.
            super.unbind();
        }
    }
}
