/*
 * Shows a pay-off chart and a profit-and-loss summary for simulated option positions. Each time
 * the fragment becomes visible, onVisible builds a SimulationRequest from the shared
 * OrderFormMapper rows. With no rows, the presenter gets a null response. Otherwise a pay-off
 * request is sent, and PayoffRequestCallback hands its reply to ChartPresenter.loadChartData. show
 * takes one response for the selected positions and one for all positions, then draws both curves,
 * break-even dots, a last-price line, a zero line and shaded gain and loss zones. setupChart
 * styles the chart, and onViewCreated must run before onVisible or show because it creates the
 * presenter.
 */
package app.payoff;

import android.app.Activity;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.optioninfo.chart.TargetZoneLineChart;

import app.account4.DerivativesAccountInfo;
import app.common.ViewPagerInsetsListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.model.PayOffPoint;
import app.model.PayOffResponse;
import app.model.SimulationRequest;
import app.session2.Session;
import app.marketdata.OrderFormMapper;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener4;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;
import chart.marker.BreakEvenMarkerView;
import chart.marker.IntegerValueFormatter;
import androidx.core.content.ContextCompat;
import network.JsonCallbackListener;

import java.util.ArrayList;
import java.util.Locale;

public class PayoffChartFragment2 extends BaseFragment implements JsonCallbackListener {
    /**
     * Shared ResultHandler singleton: it is handed to the presenter, and its helper, cast to
     * RealtimeDispatcher, carries the error text shown by onTextResult.
     */
    public final ResultHandler session = ResultHandler.instance;

    /**
     * Host activity, set by onAttach only when the host is a MainActivity and reset to null by
     * onDetach, so it can be null outside that window.
     */
    public MainActivity activity;

    /**
     * Builds the line data sets, holds the break-even value list the marker reads, and owns the
     * request builder and API service that onVisible uses.
     */
    public ChartPresenter presenter;

    /**
     * Summary views filled by showPayoffSummary; each shows "-" when the response or its own field
     * is null.
     */
    public TextView tvMaxProfit;
    public TextView tvMaxLoss;
    public TextView tvPercentMaxProfit;
    public TextView tvPercentMaxLoss;
    public TextView tvTotalCost;
    public TextView tvTotalMargin;
    public TextView tvPremiumToPay;
    public TextView tvCommission;
    public TextView tvBreakEven;
    public TextView tvCurrentEE;
    public TextView tvRequiredEE;

    public TargetZoneLineChart chart;

    /**
     * Select tab views; show fires this layout's click handler each time a new selection is drawn.
     */
    public LinearLayout selectLayout;
    public TextView tvSelect;
    public View lineSelect;

    /**
     * Portfolio tab views, whose click handler is attached in onViewCreated.
     */
    public LinearLayout portfolioLayout;
    public TextView tvPortfolio;
    public View linePortfolio;

    public FrameLayout chartLayout;

    /**
     * Caption view that setupChart adds over the chart; it is kept so the next setupChart call can
     * remove it first, leaving at most one caption in chartLayout.
     */
    private TextView chartLabel;

    /**
     * selection
     * first: selected
     * second: all position
     */
    public ViewPagerInsetsListener selection;

    /**
     * Caches the host as MainActivity; any other host leaves the field as it was, which is null
     * after a detach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        if (activity instanceof MainActivity) {
            this.activity = (MainActivity)activity;
        }
    }

    // looks up a child view and fails when the layout lacks it
    private View findRequiredView(View root, int id) {
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        // The exception names the missing view's resource name, so a layout that lacks an expected
        // id fails during inflation rather than later, when the field is used.
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Inflates the layout and binds every view up front; the scroll view, tab layout, content
     * layout and title are only looked up so that a missing one throws here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payoff_chart_view, container, false);

        ImageView btnBack = (ImageView) findRequiredView(view, R.id.button_back);

        chart = (TargetZoneLineChart) findRequiredView(view, R.id.chart);

        chartLayout = (FrameLayout) findRequiredView(view, R.id.layout_chart);

        findRequiredView(view, R.id.layout_content);

        portfolioLayout = (LinearLayout) findRequiredView(view, R.id.layoutPortfolio);
        selectLayout = (LinearLayout) findRequiredView(view, R.id.layoutSelect);
        linePortfolio = findRequiredView(view, R.id.linePortfolio);
        lineSelect = findRequiredView(view, R.id.lineSelect);

        findRequiredView(view, R.id.nestedScrollView);
        findRequiredView(view, R.id.tabLayout);
        findRequiredView(view, R.id.tv_bar_title);

        tvBreakEven = (TextView) findRequiredView(view, R.id.tvBreakEven);
        tvCommission = (TextView) findRequiredView(view, R.id.tvCommission);
        tvCurrentEE = (TextView) findRequiredView(view, R.id.tvCurrentEE);
        tvMaxLoss = (TextView) findRequiredView(view, R.id.tvMaxLoss);
        tvMaxProfit = (TextView) findRequiredView(view, R.id.tvMaxProfit);
        tvPercentMaxLoss = (TextView) findRequiredView(view, R.id.tvPercentMaxLoss);
        tvPercentMaxProfit = (TextView) findRequiredView(view, R.id.tvPercentMaxProfit);
        tvPortfolio = (TextView) findRequiredView(view, R.id.tvPortfolio);
        tvPremiumToPay = (TextView) findRequiredView(view, R.id.tvPremiumToPay);
        tvRequiredEE = (TextView) findRequiredView(view, R.id.tvRequiredEE);
        tvSelect = (TextView) findRequiredView(view, R.id.tvSelect);
        tvTotalCost = (TextView) findRequiredView(view, R.id.tvTotalCost);
        tvTotalMargin = (TextView) findRequiredView(view, R.id.tvTotalMargin);

        // The back button's handler is DispatchClickListener's kind 2, with this fragment as its
        // target.
        btnBack.setOnClickListener(new DispatchClickListener(this, 2));

        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return (LinearLayout) view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from pointing at a host that may be
        // destroyed.
        this.activity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter stays null until this runs; onVisible and show both dereference it.
        presenter = new ChartPresenter(requireActivity(), this, session);

        // The Select tab's handler is ClickRouter's kind 3 and the Portfolio tab's ActionClickListener4's kind 2.
        selectLayout.setOnClickListener(new ClickRouter(this, 3));
        portfolioLayout.setOnClickListener(new ActionClickListener4(this, 2));

        // Styling runs here and again in every onVisible, so the axes, legend and caption are set
        // before any data is drawn.
        this.setupChart();
    }

    @Override
    public final void onVisible() {
        super.onVisible();

        // Safe to repeat because setupChart removes its previous caption before adding a new one.
        this.setupChart();

        // request the pay-off curve of the simulated positions
        ChartPresenter presenter = this.presenter;
        // The request is always built for the session's default derivatives account.
        DerivativesAccountInfo account = Session.getInstance().getDefaultIndex();
        OrderFormMapper cache = OrderFormMapper.getInstance();
        SimulationRequest request = new SimulationRequest();
        // The underlying filter is the name held by the shared order form cache.
        request.filterUnderlying = cache.name;
        // When no order rows convert, nothing is sent: the presenter is called directly with the
        // request and a null response.
        if (cache.convertOrders(cache.rows).isEmpty()) {
            presenter.loadChartData(account, request, null);
            return;
        }
        // Otherwise the converted rows go out as the portfolio and orders, and the simulated list
        // is sent empty.
        request.portfolioAndOrder = cache.convertOrders(cache.rows);
        // The callback is given the same account and request, so loadChartData sees the inputs
        // that produced the reply.
        request.simulated = new ArrayList<>();
        ((RealtimeDispatcher) presenter.apiService.helper).send(
                presenter.requestBuilder.payoffChartRequest(account, request),
                new PayoffRequestCallback(presenter, presenter.activity, presenter.screen,
                        account, request));
    }

    /**
     * HTTP and network failures show the same cannot-connect message through onTextResult.
     */
    @Override
    public final void onHttpError() {
        this.onTextResult(this.getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onNetworkError() {
        this.onTextResult(this.getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onTextResult(String text) {
        // Shows the text as an error through the dispatcher held by the shared ResultHandler.
        androidx.activity.UiText.showError(text, (RealtimeDispatcher) this.session.helper);
    }

    @Override
    public final String getType() {
        // Fixed type string this listener reports.
        return "OPTIONS_INFORMATION-PAY_OFF_CHART_DRAWED";
    }

    /**
     * Update summary
     * @param item current item
     */
    public final void showPayoffSummary(PayOffResponse item) {
        // Passing null, as show does first, resets every field to "-"; a non-null response fills
        // each field with its text and uses "-" for any field that is null.
        tvMaxProfit.setText(item == null || item.maxProfit == null ?
                "-" : item.maxProfit);
        tvMaxLoss.setText(item == null || item.maxLoss == null ?
                "-" : item.maxLoss);
        tvPercentMaxProfit.setText(item == null || item.percentMaxProfit == null ? "-" :
                item.percentMaxProfit);
        tvPercentMaxLoss.setText(item == null || item.percentMaxLoss == null ?
                "-" : item.percentMaxLoss);
        tvTotalCost.setText(item == null || item.totalCost == null ?
                "-" : item.totalCost);
        tvTotalMargin.setText(item == null || item.totalMargin == null ?
                "-" : item.totalMargin);
        tvPremiumToPay.setText(item == null || item.premiumToPay == null ?
                "-" : item.premiumToPay);
        tvCommission.setText(item == null || item.commission == null ? "-" : item.commission);
        tvBreakEven.setText(item == null || item.breakEven == null ? "-" : item.breakEven);
        tvCurrentEE.setText(item == null || item.currentEE == null ? "-" : item.currentEE);
        tvRequiredEE.setText(item == null || item.requiredEE == null ? "-" : item.requiredEE);
    }

    public final void setupChart() {
        // description text
        this.chart.getDescription().setEnabled(true);
        // The description acts as the x-axis caption, while the label added at the end of this
        // method captions the y axis.
        this.chart.getDescription().setText("Underlying Price");
        this.chart.getDescription().setTextColor(
                ContextCompat.getColor(this.requireContext(), R.color.text_white));
        this.chart.getDescription().setTextSize(10);

        this.chart.setNoDataText("No Data");
        this.chart.setNoDataTextColor(
                ContextCompat.getColor(this.requireContext(), R.color.text_white));

        // touch gestures
        this.chart.setPinchZoom(false);
        // Zoom by pinch, double tap or scaling is off, and drag only moves the highlight, so the
        // axis limits set in show stay as drawn.
        this.chart.setDoubleTapToZoomEnabled(false);
        this.chart.setDragEnabled(true);
        this.chart.setScaleEnabled(false);
        this.chart.setHighlightPerDragEnabled(true);
        this.chart.setClipValuesToContent(true);
        this.chart.setDragDecelerationEnabled(true);

        // Markers must be on for the BreakEvenMarkerView installed by show to appear.
        this.chart.setDrawMarkers(true);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(this.requireContext(), R.color.text_white));

        // A step of 1 with the integer formatter keeps the x labels on whole numbers.
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new IntegerValueFormatter());

        YAxis leftAxis = this.chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_white));
        leftAxis.setAxisLineColor(ContextCompat.getColor(this.requireContext(), R.color.text_white));
        leftAxis.setGranularity(1);

        // Only the left axis is used; show binds the break-even set to it and sets its limits.
        this.chart.getAxisRight().setEnabled(false);

        Legend legend = this.chart.getLegend();

        // modify the legend ...
        legend.setYEntrySpace(10f);
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_white));

        // The legend is custom rather than built from the data sets. The dashed entry matches the
        // dashed all-positions curve and the solid entry the selected curve, and the unnamed
        // break-even set gets no entry.
        LegendEntry target = new LegendEntry(
                "Selected All Positions",
                Legend.LegendForm.LINE,
                20f, 2f, new DashPathEffect(
                        new float[]{10f, 10f}, 0f),
                ContextCompat.getColor(this.requireContext(), R.color.text_white));

        LegendEntry simulated = new LegendEntry(
                "Selected Portfolio",
                Legend.LegendForm.LINE,
                20f, 2f, null,
                ContextCompat.getColor(this.requireContext(), R.color.text_white));

        legend.setCustom(new LegendEntry[]{target, simulated});
        legend.setEnabled(true);

        // The old caption is removed first so that repeated calls leave exactly one label.
        if (this.chartLabel != null) {
            this.chartLayout.removeView(this.chartLabel);
        }
        TextView tvLabel = new TextView(this.getActivity());
        tvLabel.setText("Profit or Loss");
        tvLabel.setTextSize(10);
        tvLabel.setTextColor(
                ContextCompat.getColor(this.requireContext(), R.color.text_white));
        // Padding is in pixels: 50 on the left and 5 on top, placing the caption at the chart's
        // top-left.
        tvLabel.setPadding(50, 5, 0, 0);

        this.chartLayout.addView(tvLabel);
        this.chartLabel = tvLabel;
    }

    /**
     * Clears the summary and chart, stores the selection and redraws it. The selection's
     * insetsRect holds the selected positions' response, which may be null. Its viewPager holds
     * the all-positions response, which must be present because its coordinate list is read
     * unconditionally.
     */
    public final void show(final ViewPagerInsetsListener selection) {
        this.showPayoffSummary(null);

        // A fresh zone list drops the previous draw's zones; new zones are added only after
        // setData below.
        this.chart.targetZones = new ArrayList<>();
        this.chart.clear();

        this.selection = selection;
        // Fires the Select tab's click handler on each call, after the new selection is stored.
        this.selectLayout.performClick();

        // A null selection leaves the chart cleared, with no zones, and the summary set to "-".
        ViewPagerInsetsListener current = this.selection;
        if (current != null) {
            PayOffResponse selected = (PayOffResponse) current.insetsRect;
            ChartPresenter presenter = this.presenter;
            LineData data = new LineData();
            PayOffResponse total = (PayOffResponse) current.viewPager;
            // Data sets are added in this order: the selected curve if present, the dashed
            // all-positions curve, then the break-even dots.
            if (selected != null) {
                data.addDataSet(presenter.createLineDataSet(selected.payOffCoordinateList));
            }

            // all positions are drawn as a dashed curve
            LineDataSet totalSet = presenter.createLineDataSet(total.payOffCoordinateList);
            totalSet.enableDashedLine(10f, 10f, 0f);
            data.addDataSet(totalSet);

            // break-even points of both curves
            ArrayList<PayOffPoint> breakEvenPoints = new ArrayList<>();
            if (selected != null) {
                for (PayOffPoint point : selected.payOffCoordinateList) {
                    if (point.breakEven) {
                        breakEvenPoints.add(point);
                    }
                }
            }
            for (PayOffPoint point : total.payOffCoordinateList) {
                if (point.breakEven) {
                    breakEvenPoints.add(point);
                }
            }

            Activity hostActivity = presenter.activity;
            ArrayList<Entry> breakEvenEntries = new ArrayList<>();
            // The presenter's shared list is cleared and refilled with this draw's break-even
            // profits; the marker built below receives this same list.
            ArrayList<Float> breakEvenValues = presenter.entries;
            breakEvenValues.clear();
            for (PayOffPoint point : breakEvenPoints) {
                breakEvenValues.add((float) point.profit);
                // Each break-even point becomes an entry with its index on x and its profit on y;
                // for example, index 1500 and profit 0 gives an entry at (1500, 0).
                breakEvenEntries.add(new Entry((float) point.index, (float) point.profit));
            }

            LineDataSet breakEvenSet = new LineDataSet(breakEvenEntries, "");
            breakEvenSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            breakEvenSet.setColor(ContextCompat.getColor(hostActivity, R.color.payoff_chart_break_even));
            // With no width, highlight, values or fill, this set exists only to draw the dots;
            // stepped mode and zero cubic intensity add no curve between them.
            breakEvenSet.setLineWidth(0f);
            breakEvenSet.setHighlightEnabled(false);
            breakEvenSet.setDrawIcons(false);
            breakEvenSet.setDrawValues(false);
            breakEvenSet.setDrawFilled(false);
            breakEvenSet.setDrawCircles(true);
            breakEvenSet.setCircleRadius(3f);
            breakEvenSet.setCircleColor(ContextCompat.getColor(hostActivity, R.color.payoff_chart_break_even));
            breakEvenSet.setCircleHoleColor(ContextCompat.getColor(hostActivity, R.color.payoff_chart_break_even));
            breakEvenSet.setMode(LineDataSet.Mode.STEPPED);
            breakEvenSet.setCubicIntensity(0f);
            // only the circles are visible
            breakEvenSet.enableDashedLine(1f, 1000f, 0f);
            data.addDataSet(breakEvenSet);

            // last price of the underlying
            ViewPagerInsetsListener last = this.selection;
            // The last price comes from the selected response when there is one, otherwise from
            // the all-positions response.
            PayOffResponse lastSelected = (PayOffResponse) last.insetsRect;
            float lastPrice = (float) (lastSelected != null
                    ? lastSelected.lastIndex : ((PayOffResponse) last.viewPager).lastIndex);
            // Formatted with the device locale, digit grouping and two decimals; for example,
            // 1234.5 shows as "Last = 1,234.50" in an English locale.
            String label = String.format(Locale.getDefault(), "Last = %,.2f", lastPrice);
            LimitLine lastLine = new LimitLine(lastPrice, label);
            lastLine.setEnabled(true);
            lastLine.setLineWidth(1f);
            lastLine.enableDashedLine(5f, 5f, 0f);
            lastLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            lastLine.setLineColor(ContextCompat.getColor(requireContext(), R.color.txt_unchanged));
            lastLine.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_unchanged));
            lastLine.setTextSize(10f);

            AxisBase xAxis = this.chart.getXAxis();
            // Removing the old limit lines first leaves exactly one last-price line after each
            // call.
            xAxis.removeAllLimitLines();
            xAxis.addLimitLine(lastLine);
            // 10% margin on both sides
            float xMargin = (data.getXMax() - data.getXMin()) * 10f / 100f;
            xAxis.setAxisMinimum(data.getXMin() - xMargin);
            xAxis.setAxisMaximum(data.getXMax() + xMargin);

            // Zero-profit reference line for the left axis, drawn behind the curves.
            LimitLine zeroLine = new LimitLine(0f, "");
            zeroLine.setEnabled(true);
            zeroLine.setLineWidth(1f);
            zeroLine.enableDashedLine(10f, 10f, 0f);
            zeroLine.setLineColor(ContextCompat.getColor(requireContext(), R.color.text_white));

            AxisBase axisLeft = this.chart.getAxisLeft();
            axisLeft.removeAllLimitLines();
            axisLeft.addLimitLine(zeroLine);
            axisLeft.setDrawLimitLinesBehindData(true);
            // The y axis gets the same padding; for example, profit from -50 to 150 gives a margin
            // of 20, so the axis spans -70 to 170.
            float yMargin = (data.getYMax() - data.getYMin()) * 10f / 100f;
            axisLeft.setAxisMinimum(data.getYMin() - yMargin);
            axisLeft.setAxisMaximum(data.getYMax() + yMargin);

            // The marker reads the break-even values just refilled into the presenter's list.
            MarkerView marker = new BreakEvenMarkerView(requireContext(), this.presenter.entries);
            marker.setChartView(this.chart);
            this.chart.setMarker(marker);
            // Zones are added after the axis limits are set, because they read mAxisMaximum and
            // mAxisMinimum, which the setAxisMaximum and setAxisMinimum calls above have already
            // fixed.
            this.chart.setData(data);

            // gain zone above zero, loss zone below
            int gainColor = ContextCompat.getColor(requireContext(), R.color.payoff_chart_gain);
            // With the example limits, the gain zone covers 0 to 170 and the loss zone covers -70
            // to 0.
            this.chart.targetZones.add(
                    new TargetZoneLineChart.TargetZone(0f, axisLeft.mAxisMaximum, gainColor));
            int loseColor = ContextCompat.getColor(requireContext(), R.color.payoff_chart_lose);
            this.chart.targetZones.add(
                    new TargetZoneLineChart.TargetZone(axisLeft.mAxisMinimum, 0f, loseColor));

            // Redraws with the new data, limit lines and zones.
            this.chart.invalidate();
        }
    }
}
