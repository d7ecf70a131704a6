/*
 * Binds a ConditionStopOrderViewHolder to its layout. The constructor finds six views in source
 * and stores them on the holder: the stop-order group, the trigger-condition text, the
 * trigger-price edit, the trigger price type text, the quick trigger price dialog and the tooltip
 * image. It hooks two debounced click handlers, one on the condition text and one on the tooltip.
 * Both clickable views are also kept in this binding. That way unbind, which may run only once,
 * can detach both handlers after nulling every holder field.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.view.text.CustomEditText;

public class CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding implements Unbinder {
   public CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder target;
   public View triggerConditionView;
   public View tooltipView;

   public CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding(CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder target, View source) {
      this.target = target;
      target.view = Utils.findRequiredView(source, R.id.group_stop_order_condition, "field 'view'");
      // The condition text is fetched once as a plain View and then cast to TextView for the
      // field. The same object receives the click handler and is remembered for unbind.
      View view = Utils.findRequiredView(source, R.id.text_stop_order_trigger_condition, "field 'textTriggerCondition' and method 'clickTriggerCondition'");
      target.textTriggerCondition = Utils.castView(view, R.id.text_stop_order_trigger_condition, "field 'textTriggerCondition'", TextView.class);
      this.triggerConditionView = view;
      view.setOnClickListener(new CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding$TriggerConditionClickListener(target));
      target.editTriggerPrice = Utils.findRequiredViewAsType(source, R.id.edit_stop_order_trigger_price, "field 'editTriggerPrice'", CustomEditText.class);
      target.textTriggerPriceType = Utils.findRequiredViewAsType(source, R.id.text_stop_order_trigger_price_type, "field 'textTriggerPriceType'", TextView.class);
      target.quickTriggerPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_trigger_price_stop_order, "field 'quickTriggerPriceDialog'", QuickPriceDialogTop.class);
      // Unlike the bracket binding, this tooltip image is also stored on the holder, because
      // updateStopOrderFields shows or hides it.
      View view2 = Utils.findRequiredView(source, R.id.image_condition_stoporder_tooltip, "field 'imageConditionStopOrderTooltip' and method 'clickToolTip'");
      target.imageConditionStopOrderTooltip = view2;
      this.tooltipView = view2;
      view2.setOnClickListener(new CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding$StopTooltipClickListener(target));
   }

   @Override
   public final void unbind() {
      CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder target = this.target;
      // A null target means the bindings were cleared before, so repeating unbind throws
      // IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.view = null;
         target.textTriggerCondition = null;
         target.editTriggerPrice = null;
         target.textTriggerPriceType = null;
         target.quickTriggerPriceDialog = null;
         target.imageConditionStopOrderTooltip = null;
         // Listeners are detached before the view references are dropped, so the views stop
         // calling into this holder.
         this.triggerConditionView.setOnClickListener(null);
         this.triggerConditionView = null;
         this.tooltipView.setOnClickListener(null);
         this.tooltipView = null;
      }
   }
}
