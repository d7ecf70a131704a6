/*
 * Extends the collapsed-row binding for HolderExpand. The superclass constructor runs first and
 * binds the shared checkbox, row texts and both listeners. This constructor then looks up the
 * detail views from the same source view: dates, times, order id, trigger and price texts, reject
 * and status meanings, and the trailing-point group. unbind clears these detail fields first and
 * then delegates to super.unbind for the shared fields and listeners. Each class guards its own
 * target field.
 */
package com.brabetix.streaming.mymenu.condiseos.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosOrderStatusAdapter$HolderExpand_ViewBinding extends CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding {
  /**
   * A separate field with the narrower HolderExpand type, so the detail fields can be assigned
   * without casts; it does not replace the superclass's own target.
   */
  private CondiSeosOrderStatusAdapter.HolderExpand target;

  @UiThread
  public CondiSeosOrderStatusAdapter$HolderExpand_ViewBinding(CondiSeosOrderStatusAdapter.HolderExpand target, View source) {
    // Binds the shared row views and listeners before the detail lookups below.
    super(target, source);

    this.target = target;

    // Every lookup here is required, so the expand layout must contain each of these ids or
    // construction throws.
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
    // Bound as a plain View because the holder only toggles its visibility.
    target.groupLastTrailingPoint = Utils.findRequiredView(source, R.id.group_last_trailing_point, "field 'groupLastTrailingPoint'");
    target.textLastTrailingPoint = Utils.findRequiredViewAsType(source, R.id.text_last_trailing_point, "field 'textLastTrailingPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    CondiSeosOrderStatusAdapter.HolderExpand target = this.target;
    // Guards against a second unbind. The superclass keeps its own guard as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupDetail = null;
    target.textEntryDate = null;
    target.textEntryTime = null;
    target.textOrderId = null;
    target.textValidTil = null;
    target.textTriggerConditionLabel = null;
    target.textTriggerPriceLabel = null;
    target.textTriggerCondition = null;
    target.textTriggerPrice = null;
    target.textSymbol = null;
    target.textSide = null;
    target.textPrice = null;
    target.textVolume = null;
    target.textActiveDate = null;
    target.textActiveTime = null;
    target.textCancelDate = null;
    target.textCancelTime = null;
    target.textRejectCode = null;
    target.textStatusMeaning = null;
    target.textRejectMeaning = null;
    target.groupLastTrailingPoint = null;
    target.textLastTrailingPoint = null;

    // Runs last, so detail fields are cleared before the shared fields and the listeners.
    super.unbind();
  }
}
