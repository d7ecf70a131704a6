package quote;

import android.widget.TextView;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.util.QuoteTextFormatter;

/**
 * The quote summary of an order form's symbol, written into the form's text views by the quote text
 * formatter. refresh must run after the bind calls; priceInfo then holds the quote the quick price
 * dialog is set up from.
 */
public class QuoteSummary {
    public String symbol;
    public SessionMessage priceInfo;
    public final QuoteTextFormatter formatter;

    public QuoteSummary(String sessionId) {
        formatter = new QuoteTextFormatter(sessionId);
    }

    public final void update(SessionMessage message) {
        formatter.symbol = symbol;
        formatter.update(message);
    }

    public final void bindStockName(TextView view) {
        SessionMessage message = formatter.currentMessage;
        view.setText(message.body == null || message.status == 3 ? "" : message.body.name);
        formatter.setTrendColor(view);
    }

    public final void bindHigh(TextView view) {
        formatter.showAdjustedPrice(view);
    }

    public final void bindLow(TextView view) {
        formatter.showRefPrice(view);
    }

    public final void bindSymbol(TextView view) {
        view.setText(formatter.getTitle());
        formatter.setTrendColor(view);
    }

    public final void bindPrice(TextView view) {
        formatter.showLowPrice(view);
    }

    public final void bindChange(TextView view, String format) {
        formatter.showChangeFormatted(view, format);
    }

    public final void refresh() {
        formatter.applyPending();
        priceInfo = formatter.previousMessage;
    }
}
