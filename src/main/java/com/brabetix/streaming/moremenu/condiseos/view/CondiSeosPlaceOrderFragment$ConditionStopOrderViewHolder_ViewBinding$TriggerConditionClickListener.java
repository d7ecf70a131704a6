/*
 * Click handler for the stop-order trigger-condition text. Each debounced click calls
 * clickTriggerCondition on the captured stop-order holder, which opens the trigger-condition
 * picker.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding$TriggerConditionClickListener extends DebouncingOnClickListener {
   public final CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder holder;

   public CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding$TriggerConditionClickListener(CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.clickTriggerCondition();
   }
}
