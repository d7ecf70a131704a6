/*
 * Binds the bracket-order view holder's fields to views found by resource id in a source view, and
 * clears them again on unbind. Each lookup is required, so a missing view fails the binding at
 * construction. No listeners are attached, so unbind only has references to drop.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.view.text.CustomEditText;

public class CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
    */
   private CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder target;

   @UiThread
   public CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding(CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder target, View source) {
      this.target = target;
      target.view = Utils.findRequiredView(source, R.id.group_bracket_order_condition, "field 'view'");
      target.editUpperTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_bracket_order_upper_trigger_price, "field 'editUpperTriggerPrice'", CustomEditText.class);
      target.editLowerTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_bracket_order_lower_trigger_price, "field 'editLowerTriggerPrice'", CustomEditText.class);
      // The upper and lower quick-price pickers are separate views, each cast to
      // QuickPriceDialogTop.
      target.quickPriceUpperDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_upper, "field 'quickPriceUpperDialog'", QuickPriceDialogTop.class);
      target.quickPriceLowerDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_lower, "field 'quickPriceLowerDialog'", QuickPriceDialogTop.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder target = this.target;
      // A second unbind throws instead of doing nothing, so each binding can be unbound only once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.view = null;
         target.editUpperTriggerPrice = null;
         target.editLowerTriggerPrice = null;
         target.quickPriceUpperDialog = null;
         target.quickPriceLowerDialog = null;
      }
   }
}
