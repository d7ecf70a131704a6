/*
 * Looks up the three TextViews of DCAOrderDetailPendingOrderHolder by id when ButterKnife binds
 * that holder, and nulls them again on unbind.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderDetailPendingOrderHolder_ViewBinding implements Unbinder {
  public DCAOrderDetailPendingOrderHolder target;

  public DCAOrderDetailPendingOrderHolder_ViewBinding(DCAOrderDetailPendingOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not a TextView, naming
    // the field in the message.
    target.dcaNoValue = Utils.findRequiredViewAsType(source, R.id.dca_no_value, "field 'dcaNoValue'", TextView.class);
    target.effectiveDateValue = Utils.findRequiredViewAsType(source, R.id.effective_date_value, "field 'effectiveDateValue'", TextView.class);
    target.statusValue = Utils.findRequiredViewAsType(source, R.id.status_value, "field 'statusValue'", TextView.class);
  }

  @Override
  public final void unbind() {
    DCAOrderDetailPendingOrderHolder target = this.target;
    // Only the first unbind passes; any later call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dcaNoValue = null;
    target.effectiveDateValue = null;
    target.statusValue = null;
  }
}
