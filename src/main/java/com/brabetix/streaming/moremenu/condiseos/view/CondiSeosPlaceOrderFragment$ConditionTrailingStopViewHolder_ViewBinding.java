/*
 * Binds a ConditionTrailingStopViewHolder to its layout. The constructor finds four views in
 * source and stores them on the holder: the trailing-stop group, the trigger-condition text, the
 * trigger-price edit and the trigger price type text. It then attaches debounced click handlers to
 * the price type text and to the tooltip image. Both clicked views stay in this binding, so the
 * one-shot unbind can detach them after clearing the holder's fields.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding implements Unbinder {
   public CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder target;
   public View triggerPriceTypeView;
   public View tooltipView;

   public CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding(CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder target, View source) {
      this.target = target;
      target.view = Utils.findRequiredView(source, R.id.group_trailing_stop_condition, "field 'view'");
      target.textTriggerCondition = Utils.findRequiredViewAsType(source, R.id.text_trailing_stop_trigger_condition, "field 'textTriggerCondition'", TextView.class);
      // The trailing trigger price is looked up as a plain EditText, matching the holder's field
      // type. No quick price dialog is bound for it here.
      target.editTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_trailing_stop_trigger_price, "field 'editTriggerPrice'", EditText.class);
      // Fetched once as a View, so the same object serves as the field after the cast and as the
      // click target.
      View view = Utils.findRequiredView(source, R.id.text_trailing_stop_trigger_price_type, "field 'textTriggerPriceType' and method 'clickTriggerPriceType'");
      target.textTriggerPriceType = Utils.castView(view, R.id.text_trailing_stop_trigger_price_type, "field 'textTriggerPriceType'", TextView.class);
      this.triggerPriceTypeView = view;
      view.setOnClickListener(new CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding$TriggerPriceTypeClickListener(target));
      // The tooltip image is not stored on the holder. This binding keeps it only to clear its
      // listener later.
      this.tooltipView = Utils.findRequiredView(source, R.id.image_condition_trailingstop_tooltip, "method 'clickToolTip'");
      this.tooltipView.setOnClickListener(new CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding$TrailingTooltipClickListener(target));
   }

   @Override
   public final void unbind() {
      CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder target = this.target;
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.view = null;
         target.textTriggerCondition = null;
         target.editTriggerPrice = null;
         target.textTriggerPriceType = null;
         this.triggerPriceTypeView.setOnClickListener(null);
         this.triggerPriceTypeView = null;
         this.tooltipView.setOnClickListener(null);
         this.tooltipView = null;
      }
   }
}
