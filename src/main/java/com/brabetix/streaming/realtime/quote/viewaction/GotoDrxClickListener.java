package com.brabetix.streaming.realtime.quote.viewaction;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.realtime.quote.view.QuoteFragment;

import app.config.ConfigEntry;
import app.config.NamedValue;
import app.quotedata.QuoteItem;
import app.session2.Session;

/**
 * Tap on the quote screen's "go to DRx" row: opens the fractional DR page for the quote's symbol,
 * as app.quote2.QuoteWebLinkTask does on the other quote screen. It does nothing when the row has
 * no navigator, the fragment is detached, or the symbol is not in the catalog's display names.
 */
final class GotoDrxClickListener extends DebouncingOnClickListener {
    private final QuoteGotoDrxViewHolder holder;
    private final QuoteItem quote;

    GotoDrxClickListener(QuoteGotoDrxViewHolder holder, QuoteItem quote) {
        this.holder = holder;
        this.quote = quote;
    }

    @Override
    public void doClick(View view) {
        if (holder.navigator == null) {
            return;
        }
        QuoteFragment fragment = (QuoteFragment) holder.navigator;
        Session session = Session.getInstance();
        if (fragment.getActivity() != null && session.catalog.displayNames.containsKey(quote.symbol)) {
            String url = "https://" + session.streamHandler.getHost() + session.dataCache.getFractionalDrUrl()
                    + "&page=quote&symbol=" + quote.symbol;
            ConfigEntry menuItem = new ConfigEntry(url);
            menuItem.value = new NamedValue("OTHER");
            Intent intent = new Intent(fragment.getActivity(), TemplateCustomActivity.class);
            intent.putExtra("webviewData", menuItem);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            fragment.startActivity(intent);
        }
    }
}
