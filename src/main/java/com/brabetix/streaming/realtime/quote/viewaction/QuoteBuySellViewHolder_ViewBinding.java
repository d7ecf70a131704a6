/*
 * Looks up the buy and sell buttons for QuoteBuySellViewHolder and throws an IllegalStateException
 * naming the field if either id is absent. unbind nulls both fields and throws if called a second
 * time, since target is cleared on the first call.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteBuySellViewHolder_ViewBinding implements Unbinder {
  public QuoteBuySellViewHolder target;

  public QuoteBuySellViewHolder_ViewBinding(QuoteBuySellViewHolder target, View source) {
    this.target = target;

    target.buttonBuy = Utils.findRequiredView(source, R.id.bt_buy, "field 'buttonBuy'");
    target.buttonSell = Utils.findRequiredView(source, R.id.bt_sell, "field 'buttonSell'");
  }

  @Override
  public final void unbind() {
    QuoteBuySellViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBuy = null;
    target.buttonSell = null;
  }
}
