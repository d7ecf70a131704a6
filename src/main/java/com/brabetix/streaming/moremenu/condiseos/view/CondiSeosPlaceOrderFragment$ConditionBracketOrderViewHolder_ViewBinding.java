/*
 * Wires a ConditionBracketOrderViewHolder to its layout. The constructor finds the bracket group,
 * both trigger-price edits and both quick price dialogs inside the source view and stores them on
 * the holder. It then attaches a debounced click handler to the tooltip image. unbind undoes this
 * once: it nulls the holder's fields and detaches the handler.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.view.text.CustomEditText;

public class CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding implements Unbinder {
   public CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder target;
   public View tooltipView;

   /**
    * Each lookup uses ButterKnife's required-view helpers, which throw when the id is missing from
    * source, or when the typed form finds the wrong class. The quoted text names the holder member
    * in that error.
    */
   public CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding(CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder target, View source) {
      this.target = target;
      target.view = Utils.findRequiredView(source, R.id.group_bracket_order_condition, "field 'view'");
      target.editUpperTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_bracket_order_upper_trigger_price, "field 'editUpperTriggerPrice'", CustomEditText.class);
      target.editLowerTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_bracket_order_lower_trigger_price, "field 'editLowerTriggerPrice'", CustomEditText.class);
      target.quickTriggerPriceUpperDialog = Utils.findRequiredViewAsType(source, R.id.quick_trigger_price_upper_bracket_order, "field 'quickTriggerPriceUpperDialog'", QuickPriceDialogTop.class);
      target.quickTriggerPriceLowerDialog = Utils.findRequiredViewAsType(source, R.id.quick_trigger_price_lower_bracket_order, "field 'quickTriggerPriceLowerDialog'", QuickPriceDialogTop.class);
      // The tooltip image gets no holder field. This binding keeps it only so unbind can remove
      // its listener.
      this.tooltipView = Utils.findRequiredView(source, R.id.image_condition_bracket_tooltip, "method 'clickToolTip'");
      this.tooltipView.setOnClickListener(new CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding$BracketTooltipClickListener(target));
   }

   @Override
   public final void unbind() {
      CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.view = null;
         target.editUpperTriggerPrice = null;
         target.editLowerTriggerPrice = null;
         target.quickTriggerPriceUpperDialog = null;
         target.quickTriggerPriceLowerDialog = null;
         this.tooltipView.setOnClickListener(null);
         this.tooltipView = null;
      }
   }
}
