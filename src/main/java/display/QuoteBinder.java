package display;

import android.widget.TextView;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.util.QuoteTextFormatter;

/**
 * Writes a symbol's quote into an order form's summary views through the quote text formatter.
 * refreshStatus must run after the bind calls; smartPrice then holds the quote the quick price
 * dialogs are set up from.
 */
public class QuoteBinder {
    public String symbol;
    public SessionMessage smartPrice;
    public final QuoteTextFormatter formatter;

    public QuoteBinder(String sessionId) {
        formatter = new QuoteTextFormatter(sessionId);
    }

    public final void setQuote(SessionMessage quote) {
        formatter.symbol = symbol;
        formatter.update(quote);
    }

    public final void bindSymbol(TextView view) {
        view.setText(formatter.getTitle());
        formatter.setTrendColor(view);
    }

    public final void bindLongName(TextView view) {
        SessionMessage message = formatter.currentMessage;
        view.setText(message.body == null || message.status == 3 ? "" : message.body.name);
        formatter.setTrendColor(view);
    }

    public final void bindPrice(TextView view) {
        formatter.showLowPrice(view);
    }

    public final void bindChange(TextView view) {
        formatter.showChange(view);
    }

    public final void bindPercentChange(TextView view, String format) {
        formatter.showPercentFormatted(view, format);
    }

    public final void refreshColors() {
        formatter.clearHighlight();
    }

    public final void refreshStatus() {
        formatter.applyPending();
        smartPrice = formatter.previousMessage;
    }
}
