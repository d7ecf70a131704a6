package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.DynamicLineChart;

import ga.AccountClickListener;

import app.quotedata.QuoteItem;

import app.analytics.AppSettings;

import app.session2.Session;

import qc.BaseViewHolder;

/**
 * Chart row of the quote screen. It redraws only when the snapshot's chartVersion changes, so
 * repeated binds of one snapshot leave the chart alone.
 */
public class QuoteIntradayChartViewHolder extends BaseViewHolder<Void> {

    @BindView(R.id.intraday_chart) DynamicLineChart areaGraph;
    @BindView(R.id.intraday_chart_loading) ProgressBar areaGraphLoading;
    @BindView(R.id.open_tech_chart_button) Button openTechChartButton;

    public static interface Listener {
    }

    public final Listener listener;
    public long lastHistoryTime = -1;

    public QuoteIntradayChartViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    public final void bind(QuoteItem snapshot) {
        // 0 means no symbol, 2 means chart data is present, and 1 means a symbol with no chart
        // data yet, which shows the spinner.
        int state;
        if (snapshot.symbol == null || snapshot.symbol.isEmpty()) {
            state = 0;
        } else if (snapshot.symbol.isEmpty() || snapshot.singleChartData != null) {
            state = 2;
        } else {
            state = 1;
        }

        if (state == 0) { // no symbol
            areaGraphLoading.setVisibility(View.GONE);
        } else if (state == 1) { // loading
            areaGraphLoading.setVisibility(View.VISIBLE);
            // lastHistoryTime starts at -1, so the first bind with a real chartVersion always
            // redraws.
            if (snapshot.chartVersion != lastHistoryTime) {
                areaGraph.invalidate();
                lastHistoryTime = snapshot.chartVersion;
            }
        } else { // loaded
            areaGraphLoading.setVisibility(View.GONE);
            if (snapshot.chartVersion != lastHistoryTime) {
                // Clear the old series before loading the new one, so data from an earlier symbol
                // is not drawn with it.
                areaGraph.resetData();
                areaGraph.setSingleSymbolChartData(snapshot.singleChartData);
                areaGraph.invalidate();
                lastHistoryTime = snapshot.chartVersion;
            }
        }

        // Listeners are rebuilt on every bind so they capture the current snapshot, not the one
        // from an earlier bind.
        areaGraph.setOnClickListener(new ChartClickListener(this, snapshot));

        openTechChartButton.setOnClickListener(new AccountClickListener(6, this, snapshot));
        AppSettings session = Session.getInstance().dataCache;
        // The button is hidden when no settings were loaded.
        openTechChartButton.setVisibility((session == null ? false : session.isTechChartEnabled()) ? View.VISIBLE : View.GONE);
    }
}
