/*
 * Click listener holding an order-list helper, a symbol and an input field. On each click it asks
 * the helper to show matching orders for the symbol on the "sell" side, passing the input field.
 */
package com.brabetix.streaming.util;

import android.view.View;
import android.widget.EditText;

public final class SellClickListener implements View.OnClickListener {

   public final ClickOrderListHelper dialogHandler;
   public final String symbol;
   public final EditText input;

   public SellClickListener(ClickOrderListHelper fragment, String symbol, EditText input) {
      this.dialogHandler = fragment;
      this.symbol = symbol;
      this.input = input;
   }

   public final void onClick(View view) {
      ClickOrderListHelper fragment = this.dialogHandler;
      String sym = this.symbol;
      EditText inp = this.input;
      fragment.showMatchingOrders(sym, "sell", inp);
   }
}
