/*
 * Looks up the intraday chart, its loading spinner and the technical-chart button in the row view
 * and stores them in the holder's fields; unbind later clears them again.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.DynamicLineChart;

public class QuoteIntradayChartViewHolder_ViewBinding implements Unbinder {
  public QuoteIntradayChartViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or names a view of another type, so the
   * layout must contain all three views.
   */
  public QuoteIntradayChartViewHolder_ViewBinding(QuoteIntradayChartViewHolder target, View source) {
    this.target = target;

    target.areaGraph = Utils.findRequiredViewAsType(source, R.id.intraday_chart, "field 'areaGraph'", DynamicLineChart.class);
    target.areaGraphLoading = Utils.findRequiredViewAsType(source, R.id.intraday_chart_loading, "field 'areaGraphLoading'", ProgressBar.class);
    target.openTechChartButton = Utils.findRequiredViewAsType(source, R.id.open_tech_chart_button, "field 'openTechChartButton'", Button.class);
  }

  @Override
  public final void unbind() {
    QuoteIntradayChartViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaGraph = null;
    target.areaGraphLoading = null;
    target.openTechChartButton = null;
  }
}
