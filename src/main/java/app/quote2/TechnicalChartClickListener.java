/*
 * Click listener that opens the standard technical chart in TemplateCustomActivity when the chart
 * holder has a callback. Unlike QuoteOpenRunnable it is not debounced. It passes
 * QUOTE_TECHNICAL_CHART to the fragment's showToast and sendQuoteRequest, records the symbol, and
 * then launches the chart URL from the session's cached settings, tagged TECHNICAL_CHART.
 */
package app.quote2;

import android.content.Intent;
import android.view.View;

import app.config.ConfigEntry;
import app.config.NamedValue;
import app.quote.QuoteFragment;
import app.session2.Session;

import com.brabetix.streaming.customize.TemplateCustomActivity;

import app.quotedata.QuoteItem;

public final class TechnicalChartClickListener implements View.OnClickListener {

  public final ChartHolder holder;
  public final QuoteItem quote;

  public TechnicalChartClickListener(ChartHolder holder, QuoteItem quote) {
    this.holder = holder;
    this.quote = quote;
  }

  @Override
  public void onClick(View view) {
    ChartHolder.ChartListener callback = holder.callback;
    if (callback != null) {
      String symbol = quote.symbol;
      QuoteFragment callback2 = (QuoteFragment) callback;
      callback2.showToast("QUOTE_TECHNICAL_CHART");
      callback2.sendQuoteRequest("QUOTE_TECHNICAL_CHART");
      // The symbol is stored before launching. The chart URL carries no symbol, and only
      // pendingCode records it.
      callback2.appContext.pendingCode = symbol;

      String chartUrl = Session.getInstance().dataCache.getStandardTechChartUrl();
      // Open the technical chart page in the web view screen
      ConfigEntry menuItem = new ConfigEntry(chartUrl);
      menuItem.value = new NamedValue("TECHNICAL_CHART");
      Intent intent = new Intent(callback2.getActivity(), TemplateCustomActivity.class);
      intent.putExtra("webviewData", menuItem);
      // These are the same three flags that QuoteWebLinkTask sets, so through
      // FLAG_ACTIVITY_SINGLE_TOP an instance already on top is reused rather than stacked.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      callback2.startActivity(intent);
    }
  }
}
