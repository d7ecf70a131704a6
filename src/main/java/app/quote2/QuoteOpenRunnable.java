/*
 * Debounced click that opens the big chart for the quote's symbol by casting the chart holder's
 * callback to QuoteFragment; when the holder has no callback, nothing happens.
 */
package app.quote2;

import app.quote.QuoteFragment;
import app.widget.DebouncedClickListener;

import app.quotedata.QuoteItem;

public final class QuoteOpenRunnable extends DebouncedClickListener {

  public final ChartHolder holder;
  public final QuoteItem quote;

  public QuoteOpenRunnable(ChartHolder holder, QuoteItem quote) {
    this.holder = holder;
    this.quote = quote;
  }

  @Override
  public final void onDebouncedClick() {
    ChartHolder.ChartListener callback = holder.callback;
    if (callback != null) {
      String symbol = quote.symbol;
      ((QuoteFragment) callback).openBigChart(symbol);
    }
  }
}
