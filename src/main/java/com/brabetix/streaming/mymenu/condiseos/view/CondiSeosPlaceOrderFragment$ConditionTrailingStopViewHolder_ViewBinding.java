/*
 * Binds the trailing-stop view holder to its views and wires the trigger price type text to the
 * holder's clickTriggerPriceType. It follows the stop-order binding's pattern: required lookups by
 * id in the constructor, and a single-use unbind that clears the fields and detaches the one click
 * listener. Unlike the stop-order holder, the trigger condition text here is a plain field with no
 * click handler, and the price field is bound as an EditText.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding implements Unbinder {
   private CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder target;
   /**
    * Holds the clickable view so unbind can detach its listener after the holder's fields are
    * cleared.
    */
   private View triggerPriceTypeView;

   @UiThread
   public CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding(final CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder target, View source) {
      this.target = target;
      target.view = Utils.findRequiredView(source, R.id.group_trailing_stop_condition, "field 'view'");
      target.textTriggerCondition = Utils.findRequiredViewAsType(source, R.id.text_trailing_stop_trigger_condition, "field 'textTriggerCondition'", TextView.class);
      target.editTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_trailing_stop_trigger_price, "field 'editTriggerPrice'", EditText.class);
      View bound = Utils.findRequiredView(source, R.id.text_trailing_stop_trigger_price_type, "field 'textTriggerPriceType' and method 'clickTriggerPriceType'");
      target.textTriggerPriceType = Utils.castView(bound, R.id.text_trailing_stop_trigger_price_type, "field 'textTriggerPriceType'", TextView.class);
      this.triggerPriceTypeView = bound;
      bound.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.clickTriggerPriceType();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder target = this.target;
      // Throws on a repeated unbind. The target field is nulled first, so this check trips on the
      // second call.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.view = null;
         target.textTriggerCondition = null;
         target.editTriggerPrice = null;
         target.textTriggerPriceType = null;
         this.triggerPriceTypeView.setOnClickListener(null);
         this.triggerPriceTypeView = null;
      }
   }
}
