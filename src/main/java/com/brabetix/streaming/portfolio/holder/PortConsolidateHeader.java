/*
 * Builds the header of the consolidated portfolio view. The constructor inflates
 * pf_port_consolidate_header and binds its text views, label list and pie chart. bindSummary then
 * adds up groups of ProfitSummary fields into totals for wealth, unrealized profit, market value,
 * cost and cash, and builds one pie slice for cash plus one for each summary item. The slices go
 * both to a ConsolidateLabelAdapter, which receives all of them, and through generatePieData to
 * the PieChart, which receives only the non-zero ones.
 */
package com.brabetix.streaming.portfolio.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.UiText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.adapter.ConsolidateLabelAdapter;

import androidx.core.content.ContextCompat;

import app.chart.PercentValueFormatter;

import portfolio.consolidate.ConsolidateType;

import app.pin.ProfitSummary;
import app.pin.PriceFormatter;
import portmodel.PieSliceModel;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class PortConsolidateHeader extends FrameLayout {

  @BindView(R.id.layoutChartTotal) View layoutChartTotal;
  @BindView(R.id.tvChartPercentUnrealized) TextView tvChartPercentUnrealized;
  @BindView(R.id.tvTotalWealth) TextView tvTotalWealth;
  @BindView(R.id.tvPercentUnrealized) TextView tvPercentUnrealized;
  @BindView(R.id.tvUnrealized) TextView tvUnrealized;
  @BindView(R.id.tvMarketValue) TextView tvMarketValue;
  @BindView(R.id.tvCostValue) TextView tvCostValue;
  @BindView(R.id.tvCashLabel) TextView tvCashLabel;
  @BindView(R.id.tvCashValue) TextView tvCashValue;
  @BindView(R.id.tvHelp) public TextView tvHelp;

  @BindView(R.id.rvPortChart) RecyclerView rvPortChart;
  @BindView(R.id.pcPort) PieChart pcPort;

  public PortConsolidateHeader(Context context) {
    super(context);
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.pf_port_consolidate_header, this);
    ButterKnife.bind(this);
  }

  /**
   * Expects the views bound by the constructor and a non-null summary.items list, which is walked
   * three times below.
   */
  public final void bindSummary(ProfitSummary summary) {
    layoutChartTotal.setVisibility(VISIBLE);
    summary.showProfitPercent(tvChartPercentUnrealized);
    // Total wealth is the three cash fields plus each item's change, negatives included: cash 100
    // + 0 + 50 and changes 200 and -20 give 330.
    double totalWealth = 0;
    totalWealth += summary.eqAverage;
    totalWealth += summary.drxAverage;
    totalWealth += summary.dvAverage;
    for (PriceFormatter item : summary.items) {
      totalWealth += item.change;
    }
    tvTotalWealth.setText(summary.formatter.format(totalWealth));
    summary.showProfitPercent(tvPercentUnrealized);
    // The unrealized total gets its sign prefix from ProfitSummary.signPrefix and its text colour
    // from applyChangeColor, so both follow the sign of the same sum.
    double totalUnrealized = 0;
    totalUnrealized += summary.numeratorB;
    totalUnrealized += summary.numeratorT;
    totalUnrealized += summary.numeratorH;
    totalUnrealized += summary.numeratorO;
    UiText.showWithPrefix(summary.formatter, totalUnrealized, UiText.builder(ProfitSummary.signPrefix(totalUnrealized)), tvUnrealized);
    ProfitSummary.applyChangeColor(tvUnrealized, totalUnrealized);
    double totalMarketValue = 0;
    totalMarketValue += summary.eqCost;
    totalMarketValue += summary.drxCost;
    totalMarketValue += summary.dvTotal;
    totalMarketValue += summary.fundCost;
    tvMarketValue.setText(summary.formatter.format(totalMarketValue));
    double totalCost = 0;
    totalCost += summary.denominatorE;
    totalCost += summary.denominatorW;
    totalCost += summary.denominatorK;
    totalCost += summary.denominatorR;
    tvCostValue.setText(summary.formatter.format(totalCost));
    // The same three-field cash sum is recomputed as cashTotal for the chart below, so a change to
    // one must be made to the other as well.
    tvCashValue.setText(summary.formatter.format(summary.eqAverage + summary.drxAverage + summary.dvAverage));
    // hasData decides whether the cash label names DRx among its parts.
    if (summary.hasData) {
      tvCashLabel.setText("Cash (" + "Equity" + " + DRx + " + "Derivatives" + ")");
    } else {
      tvCashLabel.setText("Cash (" + "Equity" + " + " + "Derivatives" + ")");
    }
    // chart
    ArrayList<PieSliceModel> pData = new ArrayList<>();
    // Only positive item changes count towards the chart total, so a losing item neither gets a
    // slice nor shrinks the others: cash 150 with changes 200 and -20 gives maxTotal 350.
    double cashTotal = summary.eqAverage + summary.drxAverage + summary.dvAverage;
    double total = 0.0;
    for (PriceFormatter item : summary.items) {
      total += item.change > 0 ? item.change : 0.0;
    }
    double maxTotal = total + cashTotal;
    PieSliceModel cashSlice = new PieSliceModel();
    cashSlice.label = ConsolidateType.CASH_BALANCE.display;
    cashSlice.colorRes = ConsolidateType.CASH_BALANCE.color;

    // A zero total would make the division 0/0 and yield NaN; the cash slice shows 0 instead. With
    // maxTotal 350 and cash 150 the slice is about 42.86.
    if (maxTotal != 0.0) {
      cashSlice.percent = (float) (cashTotal / maxTotal * 100.0);
    } else {
      cashSlice.percent = 0f;
    }
    pData.add(cashSlice);
    for (PriceFormatter item : summary.items) {
      PieSliceModel slice = new PieSliceModel();
      slice.label = item.detail.display;
      slice.colorRes = item.detail.color;
      // An item needs both a positive change and a positive total to get a share; with maxTotal
      // 350 a change of 200 gives about 57.14 and the -20 item gets 0.
      if (item.change > 0 && maxTotal > 0) {
        slice.percent = (float) (item.change / maxTotal * 100.0);
      } else {
        slice.percent = 0f;
      }
      pData.add(slice);
    }
    // The label list gets every slice, zero-percent ones included, so each item keeps its legend
    // row even when it has no wedge in the chart.
    ConsolidateLabelAdapter mAdapter = new ConsolidateLabelAdapter();
    mAdapter.items = pData;
    rvPortChart.setAdapter(mAdapter);

    pcPort.setExtraOffsets(0.f, 8.f, 0.f, 10.f);

    pcPort.setDescription(null);

    pcPort.setHoleRadius(70f);
    pcPort.setHoleColor(Color.TRANSPARENT);

    pcPort.setTransparentCircleRadius(0f);

    // The entries already hold percentages of maxTotal; with percent values on, the chart rescales
    // them by their own sum, which leaves them unchanged when that sum is 100.
    pcPort.setUsePercentValues(true);
    pcPort.setDrawEntryLabels(false);

    pcPort.setRotationEnabled(false);
    pcPort.setTouchEnabled(false);

    pcPort.getLegend().setEnabled(false);

    pcPort.animateY(0);

    pcPort.setData(generatePieData(pData));
  }

  /**
   * Turns slice models into chart data. Entries and colours are added in the same loop, so the
   * colour list stays index-aligned with the entries. An empty input gives an empty data set with
   * zero-size value text. bindSummary always adds the cash slice, so it never passes an empty
   * list.
   */
  private PieData generatePieData(ArrayList<PieSliceModel> pData) {

    ArrayList<PieEntry> entries = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    if (!pData.isEmpty()) {
      Context c = getContext();
      for (PieSliceModel data : pData) {
        // Zero-percent slices are dropped here, which keeps empty wedges and their outside labels
        // out of the chart.
        if (data.percent != 0) {
          entries.add(new PieEntry(data.percent));
          colors.add(ContextCompat.getColor(c, data.colorRes));
        }
      }

      PieDataSet ds = new PieDataSet(entries, "");
      ds.setColors(colors);
      ds.setSelectionShift(0f);
      ds.setSliceSpace(0);
      ds.setValueLinePart2Length(0.6f);
      ds.setValueLineWidth(1);
      ds.setUsingSliceColorAsValueLineColor(true);
      ds.setValueTextSize(14f);
      // Passing the slice colours as value text colours makes each outside percentage label match
      // its wedge.
      ds.setValueTextColors(colors);
      ds.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
      ds.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
      ds.setValueTypeface(Typeface.DEFAULT_BOLD);
      ds.setValueFormatter(new PercentValueFormatter());
      return new PieData(ds);
    } else {
      PieDataSet ds = new PieDataSet(entries, "");
      ds.setSelectionShift(0f);
      ds.setValueTextSize(0);
      return new PieData(ds);
    }
  }
}
