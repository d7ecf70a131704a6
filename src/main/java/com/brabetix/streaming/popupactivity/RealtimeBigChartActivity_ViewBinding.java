/*
 * Binds the large realtime chart screen's views to its activity. The constructor looks up each
 * required view in source by id and assigns it, already cast, to the matching target field, and
 * unbind sets all of those fields back to null. This class attaches no listeners at all. The
 * constructor needs a layout holding every listed id with the matching type, and unbind may run
 * only once.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.graph.HistoricalAreaGraph;
import com.brabetix.streaming.view.graph.HistoricalVolumeGraph;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class RealtimeBigChartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the marker that unbinding has already happened.
   */
  public RealtimeBigChartActivity target;

  /**
   * Every lookup is required. A missing id, or a view whose class is not the requested one (for
   * example txtLast not being a SmartTextView), throws IllegalStateException and stops binding at
   * that field.
   */
  public RealtimeBigChartActivity_ViewBinding(RealtimeBigChartActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // txtSymbol is bound as AutoCompleteTextView while the other price labels use SmartTextView,
    // so the layout must declare that exact type there.
    target.labelSymbol = Utils.findRequiredViewAsType(source, R.id.txtSymbol, "field 'labelSymbol'", AutoCompleteTextView.class);
    target.labelLast = Utils.findRequiredViewAsType(source, R.id.txtLast, "field 'labelLast'", SmartTextView.class);
    target.labelHigh = Utils.findRequiredViewAsType(source, R.id.txtHigh, "field 'labelHigh'", SmartTextView.class);
    target.labelVal = Utils.findRequiredViewAsType(source, R.id.txtVal, "field 'labelVal'", SmartTextView.class);
    target.labelChg = Utils.findRequiredViewAsType(source, R.id.txtChg, "field 'labelChg'", SmartTextView.class);
    target.labelLow = Utils.findRequiredViewAsType(source, R.id.txtLow, "field 'labelLow'", SmartTextView.class);
    target.labelVol = Utils.findRequiredViewAsType(source, R.id.txtVol, "field 'labelVol'", SmartTextView.class);
    // volLabel and valLabel are AutofitTextView, a label type distinct from the SmartTextView
    // value fields.
    target.volLabel = Utils.findRequiredViewAsType(source, R.id.labelVolume, "field 'volLabel'", AutofitTextView.class);
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'buttonPanel'", LinearLayout.class);
    // The switcher and the two chart layouts are stored as separate fields; binding does not
    // decide which chart is shown.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.areaGraph = Utils.findRequiredViewAsType(source, R.id.graph_view, "field 'areaGraph'", DynamicLineChart.class);
    target.volGraph = Utils.findRequiredViewAsType(source, R.id.vol_graph_view, "field 'volGraph'", DynamicVolumeChart.class);
    target.intradayLayout = Utils.findRequiredViewAsType(source, R.id.intraday_chart, "field 'intradayLayout'", RelativeLayout.class);
    target.historicalLayout = Utils.findRequiredViewAsType(source, R.id.historical_chart, "field 'historicalLayout'", LinearLayout.class);
    // The historical graphs bind to HistoricalAreaGraph and HistoricalVolumeGraph, while the
    // intraday ones above bind to DynamicLineChart and DynamicVolumeChart, so the two panes need
    // different view classes in the layout.
    target.histAreaGraph = Utils.findRequiredViewAsType(source, R.id.hist_graph_view, "field 'histAreaGraph'", HistoricalAreaGraph.class);
    target.histVolGraph = Utils.findRequiredViewAsType(source, R.id.hist_vol_graph_view, "field 'histVolGraph'", HistoricalVolumeGraph.class);
    // The period buttons are only stored. Because no listener is set here, they respond to taps
    // only through whatever the activity attaches.
    target.intradayBtn = Utils.findRequiredViewAsType(source, R.id.intraday_button, "field 'intradayBtn'", Button.class);
    target.hist1MBtn = Utils.findRequiredViewAsType(source, R.id.hist_1m_button, "field 'hist1MBtn'", Button.class);
    target.hist3MBtn = Utils.findRequiredViewAsType(source, R.id.hist_3m_button, "field 'hist3MBtn'", Button.class);
    target.hist6MBtn = Utils.findRequiredViewAsType(source, R.id.hist_6m_button, "field 'hist6MBtn'", Button.class);
    target.hist1YBtn = Utils.findRequiredViewAsType(source, R.id.hist_1y_button, "field 'hist1YBtn'", Button.class);
    target.openTechChartBtn = Utils.findRequiredViewAsType(source, R.id.open_tech_chart_button, "field 'openTechChartBtn'", Button.class);
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoBtn'", ImageView.class);
    target.infoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'infoTxt'", TextView.class);
    target.valLabel = Utils.findRequiredViewAsType(source, R.id.labelValue, "field 'valLabel'", AutofitTextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  public final void unbind() {
    RealtimeBigChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields need releasing here, because this binding set no listeners.
    target.logo = null;
    target.labelSymbol = null;
    target.labelLast = null;
    target.labelHigh = null;
    target.labelVal = null;
    target.labelChg = null;
    target.labelLow = null;
    target.labelVol = null;
    target.volLabel = null;
    target.buttonPanel = null;
    target.viewSwitcher = null;
    target.areaGraph = null;
    target.volGraph = null;
    target.intradayLayout = null;
    target.historicalLayout = null;
    target.histAreaGraph = null;
    target.histVolGraph = null;
    target.intradayBtn = null;
    target.hist1MBtn = null;
    target.hist3MBtn = null;
    target.hist6MBtn = null;
    target.hist1YBtn = null;
    target.openTechChartBtn = null;
    target.infoBtn = null;
    target.infoTxt = null;
    target.valLabel = null;
    target.closeBtn = null;
  }
}
