/*
 * Connects the stop-order view holder to its views and routes taps on the trigger-condition text
 * to the holder's clickTriggerCondition. The constructor looks up each required view by id and
 * keeps the clickable view in its own field. Unbind needs that field to remove the listener after
 * it has nulled the holder's fields. Unbind may run once; a second call throws.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.view.text.CustomEditText;

public class CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding implements Unbinder {
   private CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder target;
   /**
    * Kept apart from the holder's textTriggerCondition field, so the listener can still be removed
    * after the holder's fields are set to null.
    */
   private View triggerConditionView;

   @UiThread
   public CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding(final CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder target, View source) {
      this.target = target;
      target.view = Utils.findRequiredView(source, R.id.group_stop_order_condition, "field 'view'");
      // One lookup serves both the field and the click method. The description string names both,
      // so a failed lookup reports each use.
      View bound = Utils.findRequiredView(source, R.id.text_stop_order_trigger_condition, "field 'textTriggerCondition' and method 'clickTriggerCondition'");
      target.textTriggerCondition = Utils.castView(bound, R.id.text_stop_order_trigger_condition, "field 'textTriggerCondition'", TextView.class);
      this.triggerConditionView = bound;
      // The debouncing listener drops a tap that arrives while an earlier one is still pending, so
      // a double tap calls clickTriggerCondition only once.
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.clickTriggerCondition();
         }
      });
      target.editTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_stop_order_trigger_price, "field 'editTriggerPrice'", CustomEditText.class);
      target.textTriggerPriceType = Utils.findRequiredViewAsType(source, R.id.text_stop_order_trigger_price_type, "field 'textTriggerPriceType'", TextView.class);
      target.quickPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_stop_order, "field 'quickPriceDialog'", QuickPriceDialogTop.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.view = null;
         target.textTriggerCondition = null;
         target.editTriggerPrice = null;
         target.textTriggerPriceType = null;
         target.quickPriceDialog = null;
         // Removing the listener stops the view from holding the holder through the anonymous
         // listener.
         this.triggerConditionView.setOnClickListener(null);
         this.triggerConditionView = null;
      }
   }
}
