/*
 * Click handler for a price row's price type text. Each debounced click calls changePriceType on
 * the PriceViewHolder it was created with.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosPlaceOrderFragment$PriceViewHolder_ViewBinding$PriceTypeClickListener extends DebouncingOnClickListener {
   public final CondiSeosPlaceOrderFragment.PriceViewHolder holder;

   public CondiSeosPlaceOrderFragment$PriceViewHolder_ViewBinding$PriceTypeClickListener(CondiSeosPlaceOrderFragment.PriceViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void doClick(View view) {
      this.holder.changePriceType();
   }
}
