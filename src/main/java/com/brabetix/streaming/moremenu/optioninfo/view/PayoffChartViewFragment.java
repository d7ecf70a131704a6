/*
 * Shows an options payoff chart with a summary panel and two tabs, one for the selected positions
 * and one for the whole portfolio. On each page resume it restyles the chart, builds a payoff
 * request from the shared PositionSelection, and either hands that request to the presenter or
 * sends it straight through the dispatcher. showPayoff then draws both curves, the break-even
 * dots, a last-price line and the gain and loss zones. It also stores the result so the tab
 * handlers can swap the summary text. The presenter is created in onViewCreated, and showPayoff
 * builds its data sets through it.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.UiText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.optioninfo.chart.TargetZoneLineChart;

import app.account4.DerivativesAccountInfo;
import app.message.ResultHandler;
import base.BaseFragment;
import chart.marker.BreakEvenMarkerView;
import chart.marker.IntegerValueFormatter;
import common.Pair2;
import androidx.core.content.ContextCompat;
import app.message.RealtimeDispatcher;
import payoff.PayoffPoint;
import payoff.PayoffRequest;
import payoff.PayoffSummary;
import position.PositionSelection;
import app.session2.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint({"NonConstantResourceId"})
public class PayoffChartViewFragment extends BaseFragment implements PayoffChartPresenter.PayoffChartView {

    // Shared ResultHandler singleton, and the presenter is built with this same instance;
    // showMessage reaches its helper through a RealtimeDispatcher cast.
    public final ResultHandler eventBus = ResultHandler.instance;

    // Summary text views; updateSummary fills each one, using a dash for any missing value.
    @BindView(R.id.tvMaxProfit)
    TextView tvMaxProfit;
    @BindView(R.id.tvMaxLoss)
    TextView tvMaxLoss;
    @BindView(R.id.tvPercentMaxProfit)
    TextView tvPercentMaxProfit;
    @BindView(R.id.tvPercentMaxLoss)
    TextView tvPercentMaxLoss;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.tvTotalMargin)
    TextView tvTotalMargin;
    @BindView(R.id.tvPremiumToPay)
    TextView tvPremiumToPay;
    @BindView(R.id.tvCommission)
    TextView tvCommission;
    @BindView(R.id.tvBreakEven)
    TextView tvBreakEven;
    @BindView(R.id.tvCurrentEE)
    TextView tvCurrentEE;
    @BindView(R.id.tvRequiredEE)
    TextView tvRequiredEE;
    // Line chart subclass with a targetZones list, which showPayoff replaces and refills on each
    // call.
    @BindView(R.id.chart)
    TargetZoneLineChart chart;
    // Each tab is a clickable layout, a label and an underline view; selectSelectedPositions and
    // selectPortfolio recolour them.
    @BindView(R.id.layoutSelect)
    View layoutSelect;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.lineSelect)
    View lineSelect;
    @BindView(R.id.layoutPortfolio)
    View layoutPortfolio;
    @BindView(R.id.tvPortfolio)
    TextView tvPortfolio;
    @BindView(R.id.linePortfolio)
    View linePortfolio;
    // Frame that hosts the chart; setupChart adds the y-axis title on top of it.
    @BindView(R.id.layout_chart)
    FrameLayout layoutChart;

    // The overlay title added by the last setupChart call, kept so the next call can remove it;
    // null until the first call.
    private TextView chartLabel;

    // Created in onViewCreated, so it is null until the view exists; onPageResumed and showPayoff
    // read it without a check.
    public PayoffChartPresenter presenter;
    // Last result passed to showPayoff: the portfolio curve and summary, and the
    // selected-positions curve and summary; either half may be null.
    public Pair2<PayoffSummary, PayoffSummary> payoffData;

    // Host activity, set only when it is a MainActivity and cleared on detach; goBackToMorePage
    // does nothing while it is null.
    public MainActivity mainActivity;

    @Override
    public void showMessage(String msg) {
        // The cast requires the shared handler's helper to be a RealtimeDispatcher, or this throws
        // ClassCastException.
        UiText.showError(msg, (RealtimeDispatcher) eventBus.helper);
    }

    @Override
    public void showConnectionError() {
        showMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_payoff_chart_view, container, false);
        // ButterKnife builds PayoffChartViewFragment_ViewBinding, which fills every @BindView
        // field and wires the back button; all later view access depends on this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the activity, this view and the shared ResultHandler; the two tab
        // listeners are set here by hand, not through @OnClick.
        presenter = new PayoffChartPresenter(requireActivity(), this, this.eventBus);
        this.layoutSelect.setOnClickListener(v -> selectSelectedPositions(PayoffChartViewFragment.this));
        this.layoutPortfolio.setOnClickListener(v -> selectPortfolio(PayoffChartViewFragment.this));

        setupChart();
    }

    @Override
    public void onPageResumed() {
        super.onPageResumed();
        // Restyles the chart on every resume; setupChart removes its previous overlay title, so
        // repeated calls leave only one.
        setupChart();
        PayoffChartPresenter presenter = this.presenter;
        DerivativesAccountInfo account = Session.getInstance().getDefaultIndex();
        // Lazily creates the shared PositionSelection singleton when none exists, so the reads of
        // its fields below never hit null.
        if (PositionSelection.instance == null) {
            PositionSelection.instance = new PositionSelection(1);
        }
        PositionSelection selection = PositionSelection.instance;
        PayoffRequest request = new PayoffRequest();
        request.id = selection.id;
        // With no selected positions, the presenter builds and sends the request with a null third
        // argument. Otherwise the request carries only the selected positions and an empty
        // additional list, and it is sent directly with a PayoffCallback built from the
        // presenter's activity and view.
        if (selection.filterSelected((List) selection.positions).isEmpty()) {
            presenter.fetchPayoff(account, request, null);
        } else {
            request.positions = selection.filterSelected((List) selection.positions);
            request.additionalPositions = new ArrayList<>();
            ((RealtimeDispatcher) presenter.appContext.helper).send(
                    presenter.requestFactory.createPayoffRequest(account, request),
                    new PayoffCallback(presenter, presenter.activity, presenter.view, account, request));
        }
    }

    @Override
    public void onConnectionLost() {
        showMessage(getString(R.string.cannot_connectserver));
    }

    @OnClick(R.id.button_back)
    public void goBackToMorePage() {
        // Opens the page only while attached to a MainActivity; a click after detach is ignored.
        if (mainActivity != null) {
            mainActivity.openPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 27, false);
        }
    }

    @Override
    public String getAnalyticsName() {
        return "OPTIONS_INFORMATION-PAY_OFF_CHART_DRAWED";
    }

    private void setupChart() {
        // The chart description acts as the x-axis title, "Underlying Price".
        this.chart.getDescription().setEnabled(true);
        this.chart.getDescription().setText("Underlying Price");
        this.chart.getDescription().setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        this.chart.getDescription().setTextSize(10);
        // Shown whenever the chart holds no data, for example after showPayoff clears it and then
        // receives a null payoff.
        chart.setNoDataText("No Data");
        chart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.text_white));

        // Drag and highlight-on-drag are on while every zoom gesture is off, so the user can pan
        // and move the highlight and its marker but never rescales the axis ranges set in
        // showPayoff.
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setClipValuesToContent(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDrawMarkers(true);

        // Granularity 1 keeps x-axis label steps at least one unit apart, and
        // IntegerValueFormatter formats those labels.
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IntegerValueFormatter());

        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawLabels(true);
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        axisLeft.setGranularity(1f);
        // Only the left axis carries the profit and loss scale; showPayoff sets its range and its
        // zero line.
        this.chart.getAxisRight().setEnabled(false);

        Legend legend = this.chart.getLegend();
        legend.setYEntrySpace(10);
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        // A custom legend replaces the automatic one, so the unlabelled break-even set gets no
        // entry. The dashed 10/10 entry matches the dashed selected-positions curve in showPayoff,
        // and the solid entry matches the portfolio curve.
        LegendEntry legendAll = new LegendEntry("Selected All Positions", Legend.LegendForm.LINE, 20f, 2f, new DashPathEffect(new float[]{10f, 10f}, 0), ContextCompat.getColor(requireContext(), R.color.text_white));
        LegendEntry legendPortfolio = new LegendEntry("Selected Portfolio", Legend.LegendForm.LINE, 20f, 2f, null, ContextCompat.getColor(requireContext(), R.color.text_white));
        legend.setCustom(new LegendEntry[]{legendAll, legendPortfolio});
        legend.setEnabled(true);

        // Y-axis title drawn as an overlay inside layoutChart. The 50px left padding moves it past
        // the axis labels. The one drawn before is removed first.
        if (chartLabel != null) {
            layoutChart.removeView(chartLabel);
        }
        TextView textView = new TextView(getActivity());
        textView.setText("Profit or Loss");
        textView.setTextSize(10f);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white));
        textView.setPadding(50, 5, 0, 0);
        layoutChart.addView(textView);
        chartLabel = textView;
    }

    public static void selectSelectedPositions(PayoffChartViewFragment f) {
        // Highlights the selected-positions tab and dims the portfolio tab; once data is loaded,
        // the summary switches to the selected positions.
        f.tvSelect.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.text_white));
        f.lineSelect.setBackgroundResource(R.color.payoff_chart_indicator);
        f.tvPortfolio.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.text_grey));
        f.linePortfolio.setBackgroundResource(R.color.transparent);

        if (f.payoffData != null) {
            f.updateSummary(f.payoffData.selectedPositions);
        }
    }

    // Mirror of selectSelectedPositions for the portfolio tab; before any payoff arrives, only the
    // colours change.
    public static void selectPortfolio(PayoffChartViewFragment f) {
        f.tvSelect.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.text_grey));
        f.lineSelect.setBackgroundResource(R.color.transparent);
        f.tvPortfolio.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.text_white));
        f.linePortfolio.setBackgroundResource(R.color.payoff_chart_indicator);

        if (f.payoffData != null) {
            f.updateSummary(f.payoffData.portfolio);
        }
    }

    public final void showPayoff(Pair2<PayoffSummary, PayoffSummary> payoff) {
        // The reset order matters: summary set to dashes, zones and data cleared, then new data
        // stored before the click. The tab handler therefore shows the new selected-positions
        // summary, not the old one.
        updateSummary(null);
        this.chart.targetZones = new ArrayList<>();
        this.chart.clear();
        this.payoffData = payoff;
        this.layoutSelect.performClick();

        // With a null payoff the method stops here, leaving dashes in the summary and the no-data
        // text on the chart.
        if (this.payoffData != null) {

            // Data sets are added in this order: solid portfolio curve, dashed selected-positions
            // curve, then the break-even dots; a missing half simply adds no set.
            ChartData<ILineDataSet> chartData = new LineData();
            if (payoffData.portfolio != null) {
                chartData.addDataSet(this.presenter.createLineDataSet(payoffData.portfolio.points));
            }
            if (payoffData.selectedPositions != null) {
                LineDataSet positionsSet = this.presenter.createLineDataSet(payoffData.selectedPositions.points);
                positionsSet.enableDashedLine(10f, 10f, 0f);
                chartData.addDataSet(positionsSet);
            }

            // Break-even points are the isSelected points of both curves, portfolio first.
            // Example: two from the portfolio and one from the selected positions give three dots
            // and three yValues, in the same order.
            ArrayList<PayoffPoint> ps = new ArrayList<>();
            if (payoffData.portfolio != null) {
                for (PayoffPoint p : payoffData.portfolio.points) {
                    if (p.isSelected) {
                        ps.add(p);
                    }
                }
            }
            if (payoffData.selectedPositions != null) {
                for (PayoffPoint p : payoffData.selectedPositions.points) {
                    if (p.isSelected) {
                        ps.add(p);
                    }
                }
            }
            ArrayList<Entry> vals = new ArrayList<>();
            // The presenter's yValues list is cleared before refilling so values from an earlier
            // call don't survive; the marker built below receives this list.
            this.presenter.yValues.clear();
            for (PayoffPoint p : ps) {
                this.presenter.yValues.add((float) p.y);
                vals.add(new Entry((float) p.x, (float) p.y));
            }

            // Break-even points: the line is effectively hidden so only the circles show
            LineDataSet dataSet = new LineDataSet(vals, "");
            // The dots sit on the left axis, the only enabled one, and have highlighting off so
            // drag-highlighting skips them.
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(ContextCompat.getColor(this.presenter.activity, R.color.payoff_chart_break_even));
            dataSet.setLineWidth(0f);
            dataSet.setHighlightEnabled(false);
            dataSet.setDrawIcons(false);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(false);
            dataSet.setDrawCircles(true);
            dataSet.setCircleRadius(3f);
            dataSet.setCircleColor(ContextCompat.getColor(this.presenter.activity, R.color.payoff_chart_break_even));
            dataSet.setCircleHoleColor(ContextCompat.getColor(this.presenter.activity, R.color.payoff_chart_break_even));
            dataSet.setMode(LineDataSet.Mode.STEPPED);
            dataSet.setCubicIntensity(0f);
            dataSet.enableDashedLine(1f, 1000f, 0f);
            chartData.addDataSet(dataSet);


            // The last price comes from the portfolio, else from the selected positions, else 0
            // when both are null.
            float lastPrice = (float) (this.payoffData.portfolio != null
                    ? this.payoffData.portfolio.lastPrice :
                    this.payoffData.selectedPositions != null
                            ? this.payoffData.selectedPositions.lastPrice
                            : 0.0f);
            // Grouped, two-decimal label: 1234.5 becomes "Last = 1,234.50" in an English locale.
            String lineProfile = String.format(Locale.getDefault(),
                    "Last = %,.2f",
                    (float) (this.payoffData.portfolio != null
                            ? this.payoffData.portfolio.lastPrice :
                            this.payoffData.selectedPositions != null
                                    ? this.payoffData.selectedPositions.lastPrice
                                    : 0.0f)
            );
            LimitLine llX = new LimitLine(lastPrice, lineProfile);
            llX.setEnabled(true);
            llX.setLineWidth(1f);
            llX.enableDashedLine(5f, 5f, 0f);
            llX.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            llX.setLineColor(ContextCompat.getColor(requireContext(), R.color.txt_unchanged));
            llX.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_unchanged));
            llX.setTextSize(10);
            XAxis xAxis = this.chart.getXAxis();
            // Old limit lines are removed first so repeated calls don't stack last-price lines;
            // the y axis does the same below.
            xAxis.removeAllLimitLines();
            xAxis.addLimitLine(llX);

            // Pads each side of the x range by 10% of its span: x from 100 to 200 gives a padding
            // of 10 and an axis from 90 to 210. A zero span gives no padding.
            float xMinRange = (chartData.getXMax() - chartData.getXMin()) * 10f / 100f;
            xAxis.setAxisMinimum(chartData.getXMin() - xMinRange);
            xAxis.setAxisMaximum(chartData.getXMax() + xMinRange);

            // Dashed zero line marking where profit turns to loss, drawn behind the curves.
            LimitLine llY = new LimitLine(0.0f, "");
            llY.setEnabled(true);
            llY.setLineWidth(1f);
            llY.enableDashedLine(10f, 10f, 0f);
            llY.setLineColor(ContextCompat.getColor(requireContext(), R.color.text_white));

            YAxis axisLeft = this.chart.getAxisLeft();
            axisLeft.removeAllLimitLines();
            axisLeft.addLimitLine(llY);
            axisLeft.setDrawLimitLinesBehindData(true);
            // Same 10% padding on y: values from -50 to 150 give a padding of 20 and an axis from
            // -70 to 170.
            float yMinRange = (chartData.getYMax() - chartData.getYMin()) * 10f / 100f;
            axisLeft.setAxisMinimum(chartData.getYMin() - yMinRange);
            axisLeft.setAxisMaximum(chartData.getYMax() + yMinRange);
            // The marker receives the yValues list and is attached to the chart before setData.
            MarkerView mv = new BreakEvenMarkerView(requireContext(), this.presenter.yValues);
            mv.setChartView(chart);
            chart.setMarker(mv);
            this.chart.setData((LineData) chartData);

            // The zones read back the padded axis limits: with -70 to 170, the gain zone spans 0
            // to 170 and the loss zone -70 to 0. They are added after setData, so the invalidate
            // forces a redraw that includes them.
            this.chart.targetZones.add(new TargetZoneLineChart.TargetZone(0.0f, axisLeft.getAxisMaximum(), ContextCompat.getColor(requireContext(), R.color.payoff_chart_gain)));
            this.chart.targetZones.add(new TargetZoneLineChart.TargetZone(axisLeft.getAxisMinimum(), 0.0f, ContextCompat.getColor(requireContext(), R.color.payoff_chart_lose)));
            this.chart.invalidate();
        }
    }

    private void updateSummary(PayoffSummary summary) {
        // Each field shows the summary's string, or a dash when the summary or that field is null;
        // a null summary clears every field, as showPayoff does first.
        this.tvMaxProfit.setText((summary != null && summary.maxProfit != null) ? summary.maxProfit : "-");
        this.tvMaxLoss.setText((summary != null && summary.maxLoss != null) ? summary.maxLoss : "-");
        this.tvPercentMaxProfit.setText((summary != null && summary.percentMaxProfit != null) ? summary.percentMaxProfit : "-");
        this.tvPercentMaxLoss.setText((summary != null && summary.percentMaxLoss != null) ? summary.percentMaxLoss : "-");
        this.tvTotalCost.setText((summary != null && summary.totalCost != null) ? summary.totalCost : "-");
        this.tvTotalMargin.setText((summary != null && summary.totalMargin != null) ? summary.totalMargin : "-");
        this.tvPremiumToPay.setText((summary != null && summary.premiumToPay != null) ? summary.premiumToPay : "-");
        this.tvCommission.setText((summary != null && summary.commission != null) ? summary.commission : "-");
        this.tvBreakEven.setText((summary != null && summary.breakEven != null) ? summary.breakEven : "-");
        this.tvCurrentEE.setText((summary != null && summary.currentEE != null) ? summary.currentEE : "-");
        this.tvRequiredEE.setText((summary != null && summary.requiredEE != null) ? summary.requiredEE : "-");
    }
}
