/*
 * Click handler for the bracket-order tooltip image. It keeps the view holder it was built with,
 * and each click that ButterKnife's debouncing base class lets through calls that holder's
 * clickToolTip.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding$BracketTooltipClickListener extends DebouncingOnClickListener {
   public final CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder holder;

   public CondiSeosPlaceOrderFragment$ConditionBracketOrderViewHolder_ViewBinding$BracketTooltipClickListener(CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.clickToolTip();
   }
}
