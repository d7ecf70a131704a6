package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;

import app.quotedata.QuoteItem;

/**
 * Tap on the quote screen's intraday chart: opens the big chart for the quote's symbol. It does
 * nothing when the row has no listener.
 */
final class ChartClickListener extends DebouncingOnClickListener {
    private final QuoteIntradayChartViewHolder holder;
    private final QuoteItem quote;

    ChartClickListener(QuoteIntradayChartViewHolder holder, QuoteItem quote) {
        this.holder = holder;
        this.quote = quote;
    }

    @Override
    public void doClick(View view) {
        if (holder.listener != null) {
            ((QuoteFragment) holder.listener).openBigChart(quote.symbol);
        }
    }
}
