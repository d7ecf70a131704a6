/*
 * Debounced click that opens a web page for the quote's symbol in TemplateCustomActivity. It acts
 * only when the holder has a callback, that QuoteFragment is attached to an activity, and the
 * session catalog lists the symbol among its display names.
 */
package app.quote2;

import android.content.Intent;

import app.config.ConfigEntry;
import app.config.NamedValue;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.widget.DebouncedClickListener;

import com.brabetix.streaming.customize.TemplateCustomActivity;

import app.quotedata.QuoteItem;

public final class QuoteWebLinkTask extends DebouncedClickListener {
  public final QuoteButtonHolder holder;
  public final QuoteItem quote;

  public QuoteWebLinkTask(QuoteButtonHolder holder, QuoteItem quote) {
    this.holder = holder;
    this.quote = quote;
  }

  @Override
  public final void onDebouncedClick() {
    QuoteButtonHolder.QuoteListener callback = holder.callback;
    if (callback != null) {
      String symbol = quote.symbol;
      QuoteFragment callback2 = (QuoteFragment) callback;
      SubscriptionBook subs = Session.getInstance().catalog;
      if (callback2.getActivity() != null
          && subs.displayNames.containsKey(symbol)) {
        String webPath = callback2.appContext.dataCache.getFractionalDrUrl();
        String host = Session.getInstance().streamHandler.getHost();
        // The page parameters are joined to the configured path with '&', and the symbol is
        // appended exactly as given.
        String url =
            "https://"
                + host
                + webPath
                + "&page=quote&symbol="
                + symbol;
        ConfigEntry menuItem = new ConfigEntry(url);
        // The URL travels in a ConfigEntry tagged OTHER, passed under the webviewData extra.
        menuItem.value = new NamedValue("OTHER");
        Intent intent = new Intent(callback2.getActivity(), TemplateCustomActivity.class);
        intent.putExtra("webviewData", menuItem);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        callback2.startActivity(intent);
      }
    }
  }
}
