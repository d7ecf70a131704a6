/*
 * Click handler for the stop-order tooltip image. Each click that passes ButterKnife's debouncing
 * reaches clickToolTip on the stop-order view holder captured at construction.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding$StopTooltipClickListener extends DebouncingOnClickListener {
   public final CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder holder;

   public CondiSeosPlaceOrderFragment$ConditionStopOrderViewHolder_ViewBinding$StopTooltipClickListener(CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.clickToolTip();
   }
}
