/*
 * Connects PortDVExchangeRateListItem's annotated fields to the views of an inflated layout and
 * later disconnects them: the constructor finds each view by id in source, checks its type and
 * stores it in the target, and unbind sets the same fields back to null. ButterKnife.bind locates
 * this class by the target's class name, so its field list must match the @BindView fields one for
 * one.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortDVExchangeRateListItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is what marks the bindings as already cleared.
   */
  public PortDVExchangeRateListItem target;

  public PortDVExchangeRateListItem_ViewBinding(PortDVExchangeRateListItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has the wrong
    // type, naming the field from the quoted description in the message.
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", TextView.class);
    target.availableQty = Utils.findRequiredViewAsType(source, R.id.available_vol, "field 'availableQty'", TextView.class);
    target.avgPx = Utils.findRequiredViewAsType(source, R.id.avg_px, "field 'avgPx'", TextView.class);
    target.marketPx = Utils.findRequiredViewAsType(source, R.id.market_px, "field 'marketPx'", TextView.class);
    target.pUnrealized = Utils.findRequiredViewAsType(source, R.id.percent_unrealized, "field 'pUnrealized'", TextView.class);

    // The detail container is looked up as a ViewGroup, matching its field type rather than
    // TextView.
    target.detail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'detail'", ViewGroup.class);
    target.optionsValue = Utils.findRequiredViewAsType(source, R.id.options_value, "field 'optionsValue'", TextView.class);

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.actualQty = Utils.findRequiredViewAsType(source, R.id.actual_vol, "field 'actualQty'", TextView.class);
    target.marketValue = Utils.findRequiredViewAsType(source, R.id.market_value, "field 'marketValue'", TextView.class);
    target.unrealizedRow = Utils.findRequiredViewAsType(source, R.id.unrealizedRow, "field 'unrealizedRow'", TextView.class);
    target.realized = Utils.findRequiredViewAsType(source, R.id.realized, "field 'realized'", TextView.class);

    target.amountEx = Utils.findRequiredViewAsType(source, R.id.amount_ex, "field 'amountEx'", TextView.class);
    target.marketValueEx = Utils.findRequiredViewAsType(source, R.id.market_value_ex, "field 'marketValueEx'", TextView.class);
    target.unrealizedRowEx = Utils.findRequiredViewAsType(source, R.id.unrealizedRow_ex, "field 'unrealizedRowEx'", TextView.class);
    target.realizedEx = Utils.findRequiredViewAsType(source, R.id.realized_ex, "field 'realizedEx'", TextView.class);
  }

  @Override
  public final void unbind() {
    PortDVExchangeRateListItem target = this.target;
    // A second unbind fails here, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so none of the bound views stays reachable
    // through these fields.
    target.symbol = null;
    target.side = null;
    target.availableQty = null;
    target.avgPx = null;
    target.marketPx = null;
    target.pUnrealized = null;

    target.detail = null;
    target.optionsValue = null;

    target.amount = null;
    target.actualQty = null;
    target.marketValue = null;
    target.unrealizedRow = null;
    target.realized = null;

    target.amountEx = null;
    target.marketValueEx = null;
    target.unrealizedRowEx = null;
    target.realizedEx = null;
  }
}
