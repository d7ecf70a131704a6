/*
 * Click handler for the trailing-stop tooltip image. Each click that ButterKnife's debouncing base
 * lets through calls clickToolTip on the trailing-stop holder given at construction.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding$TrailingTooltipClickListener extends DebouncingOnClickListener {
   public final CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder holder;

   public CondiSeosPlaceOrderFragment$ConditionTrailingStopViewHolder_ViewBinding$TrailingTooltipClickListener(CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.clickToolTip();
   }
}
