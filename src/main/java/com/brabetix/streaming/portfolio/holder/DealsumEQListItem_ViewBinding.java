/*
 * Binds nine child views of an inflated row to the fields of a DealsumEQListItem and later
 * releases them. The constructor looks up each view by resource id inside the source view and
 * stores it on the target, and a missing id or a view of the wrong type makes the lookup throw
 * with the quoted field description. unbind can succeed once: it nulls every bound field, and a
 * second call throws.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealsumEQListItem_ViewBinding implements Unbinder {
  /**
   * Holds the row until unbind; null afterwards marks the binding as already cleared.
   */
  public DealsumEQListItem target;

  public DealsumEQListItem_ViewBinding(DealsumEQListItem target, View source) {
    this.target = target;

    target.detail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'detail'", ViewGroup.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    target.buySellAmount = Utils.findRequiredViewAsType(source, R.id.buy_sell_amount, "field 'buySellAmount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
    target.vat = Utils.findRequiredViewAsType(source, R.id.vat, "field 'vat'", TextView.class);
  }

  @Override
  public final void unbind() {
    DealsumEQListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind stops at the check above.
    this.target = null;

    target.detail = null;
    target.symbol = null;
    target.side = null;
    target.volume = null;
    target.buySellAmount = null;
    target.price = null;
    target.amount = null;
    target.totalFee = null;
    target.vat = null;
  }
}
