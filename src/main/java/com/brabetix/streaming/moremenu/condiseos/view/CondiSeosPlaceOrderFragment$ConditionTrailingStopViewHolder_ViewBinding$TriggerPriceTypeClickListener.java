/*
 * Click handler for the trailing-stop trigger price type text. Every debounced click calls
 * clickTriggerPriceType on the captured trailing-stop holder, which opens the unit picker for the
 * trailing trigger.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding$TriggerPriceTypeClickListener extends DebouncingOnClickListener {
   public final CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder holder;

   public CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding$TriggerPriceTypeClickListener(CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.clickTriggerPriceType();
   }
}
