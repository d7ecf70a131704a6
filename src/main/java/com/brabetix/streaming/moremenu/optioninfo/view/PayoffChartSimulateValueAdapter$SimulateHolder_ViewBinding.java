/*
 * Fills the five TextView fields of a PayoffChartSimulateValueAdapter.SimulateHolder from the row
 * view in the constructor and nulls them again in unbind. Each lookup by id fails immediately if
 * the layout lacks that id or the view is not a TextView, so the row layout must keep these five
 * ids.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PayoffChartSimulateValueAdapter$SimulateHolder_ViewBinding
    implements Unbinder {
  public PayoffChartSimulateValueAdapter.SimulateHolder target;

  public PayoffChartSimulateValueAdapter$SimulateHolder_ViewBinding(
      PayoffChartSimulateValueAdapter.SimulateHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSide = Utils.findRequiredViewAsType(source, R.id.tv_side, "field 'tvSide'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvCostSettle = Utils.findRequiredViewAsType(source, R.id.tv_cost_settle, "field 'tvCostSettle'", TextView.class);
  }

  @Override
  public final void unbind() {
    PayoffChartSimulateValueAdapter.SimulateHolder target = this.target;
    // Unbinding twice is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPosition = null;
    target.tvSide = null;
    target.tvVolume = null;
    target.tvCostSettle = null;
  }
}
