/*
 * Connects each view field of DealsumACSumListItem to its view in the given source tree and can
 * release those links once. The constructor looks up all eight views by id and type. unbind clears
 * them and forbids a second call.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealsumACSumListItem_ViewBinding implements Unbinder {
  public DealsumACSumListItem target;

  /**
   * Each lookup fails at once if the id is missing from the source or the view is of another type,
   * so a layout change that drops or retypes a view breaks here rather than later.
   */
  public DealsumACSumListItem_ViewBinding(DealsumACSumListItem target, View source) {
    this.target = target;

    target.equityLabel = Utils.findRequiredViewAsType(source, R.id.account_eq, "field 'equityLabel'", TextView.class);
    target.derivativesLabel = Utils.findRequiredViewAsType(source, R.id.account_dv, "field 'derivativesLabel'", TextView.class);
    target.accountDetail = Utils.findRequiredViewAsType(source, R.id.account_detail, "field 'accountDetail'", ViewGroup.class);
    target.accountNo = Utils.findRequiredViewAsType(source, R.id.account_no, "field 'accountNo'", TextView.class);
    target.feeAndVat = Utils.findRequiredViewAsType(source, R.id.fee_and_vat, "field 'feeAndVat'", TextView.class);
    target.netPaidReceived = Utils.findRequiredViewAsType(source, R.id.net_paid_received, "field 'netPaidReceived'", TextView.class);
    target.accountTotal = Utils.findRequiredViewAsType(source, R.id.account_total, "field 'accountTotal'", ViewGroup.class);
    target.totalNetPaidReceived = Utils.findRequiredViewAsType(source, R.id.total_net_paid_received, "field 'totalNetPaidReceived'", TextView.class);
  }

  /**
   * target is set to null before the fields are cleared, so a second call sees null and throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  public final void unbind() {
    DealsumACSumListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equityLabel = null;
    target.derivativesLabel = null;
    target.accountDetail = null;
    target.accountNo = null;
    target.feeAndVat = null;
    target.netPaidReceived = null;
    target.accountTotal = null;
    target.totalNetPaidReceived = null;
  }
}
