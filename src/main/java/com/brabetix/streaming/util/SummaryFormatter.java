package com.brabetix.streaming.util;

import android.widget.TextView;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.StreamMessage;

import quote.QuoteSummary;

/**
 * The quote summary under the older screens' names: update with a feed message, bind the views,
 * then apply; smartPrice is the quote the quick price dialog starts from.
 */
public class SummaryFormatter extends QuoteSummary {
    public SessionMessage smartPrice;

    public SummaryFormatter(String sessionId) {
        super(sessionId);
    }

    public final void update(StreamMessage message) { update(message.message); }

    public final void setStockName(TextView view) { bindStockName(view); }

    public final void setHigh(TextView view) { bindHigh(view); }

    public final void setLow(TextView view) { bindLow(view); }

    public final void setSymbolText(TextView view) { bindSymbol(view); }

    public final void setPriceText(TextView view) { bindPrice(view); }

    public final void setChangeText(TextView view, String format) { bindChange(view, format); }

    public final void apply() {
        refresh();
        smartPrice = priceInfo;
    }
}
