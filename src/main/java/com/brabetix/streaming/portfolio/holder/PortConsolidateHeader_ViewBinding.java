/*
 * Links each PortConsolidateHeader field to the view with the matching id in the source view,
 * checking each one's type, and unbind hands every field back as null.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.brabetix.streaming.R;

public class PortConsolidateHeader_ViewBinding implements Unbinder {
  public PortConsolidateHeader target;

  /**
   * Every lookup is required, so the constructor throws as soon as the layout lacks one of these
   * ids or holds a view of the wrong type.
   */
  public PortConsolidateHeader_ViewBinding(PortConsolidateHeader target, View source) {
    this.target = target;

    // layoutChartTotal is declared as a plain View, so it is looked up without a type cast.
    target.layoutChartTotal = Utils.findRequiredView(source, R.id.layoutChartTotal, "field 'layoutChartTotal'");
    target.tvChartPercentUnrealized = Utils.findRequiredViewAsType(source, R.id.tvChartPercentUnrealized, "field 'tvChartPercentUnrealized'", TextView.class);
    target.tvTotalWealth = Utils.findRequiredViewAsType(source, R.id.tvTotalWealth, "field 'tvTotalWealth'", TextView.class);
    target.tvPercentUnrealized = Utils.findRequiredViewAsType(source, R.id.tvPercentUnrealized, "field 'tvPercentUnrealized'", TextView.class);
    target.tvUnrealized = Utils.findRequiredViewAsType(source, R.id.tvUnrealized, "field 'tvUnrealized'", TextView.class);
    target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tvMarketValue, "field 'tvMarketValue'", TextView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tvCostValue, "field 'tvCostValue'", TextView.class);
    target.tvCashLabel = Utils.findRequiredViewAsType(source, R.id.tvCashLabel, "field 'tvCashLabel'", TextView.class);
    target.tvCashValue = Utils.findRequiredViewAsType(source, R.id.tvCashValue, "field 'tvCashValue'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.rvPortChart = Utils.findRequiredViewAsType(source, R.id.rvPortChart, "field 'rvPortChart'", RecyclerView.class);
    target.pcPort = Utils.findRequiredViewAsType(source, R.id.pcPort, "field 'pcPort'", PieChart.class);
  }

  @Override
  public final void unbind() {
    PortConsolidateHeader target = this.target;
    // After a first unbind the target is null, so any later call throws rather than clearing a
    // stale holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutChartTotal = null;
    target.tvChartPercentUnrealized = null;
    target.tvTotalWealth = null;
    target.tvPercentUnrealized = null;
    target.tvUnrealized = null;
    target.tvMarketValue = null;
    target.tvCostValue = null;
    target.tvCashLabel = null;
    target.tvCashValue = null;
    target.tvHelp = null;
    target.rvPortChart = null;
    target.pcPort = null;
  }
}
