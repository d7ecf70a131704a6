/*
 * Connects the ten view fields of DealsumDVListItem to their views in the source tree and releases
 * them once. The constructor looks up each view by id and expected type. unbind clears every field
 * and forbids a second call.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealsumDVListItem_ViewBinding implements Unbinder {
  public DealsumDVListItem target;

  /**
   * Any id missing from the inflated row layout, or bound to the wrong view type, makes
   * construction fail at once.
   */
  public DealsumDVListItem_ViewBinding(DealsumDVListItem target, View source) {
    this.target = target;

    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'detail'", ViewGroup.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.vat = Utils.findRequiredViewAsType(source, R.id.vat, "field 'vat'", TextView.class);
    target.wh = Utils.findRequiredViewAsType(source, R.id.wh, "field 'wh'", TextView.class);
  }

  /**
   * The target is cleared first, so a repeated unbind finds null and throws IllegalStateException.
   */
  @Override
  public final void unbind() {
    DealsumDVListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.side = null;
    target.volume = null;
    target.position = null;
    target.amount = null;
    target.detail = null;
    target.cost = null;
    target.fee = null;
    target.vat = null;
    target.wh = null;
  }
}
