package pc;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteBuySellViewHolder;

/**
 * Where the quote screen's buy and sell buttons send their clicks: the quote screen.
 */
public final class QuoteRowCallback implements QuoteBuySellViewHolder.BuySellCallback {
    public final QuoteFragment fragment;

    public QuoteRowCallback(QuoteFragment fragment) {
        this.fragment = fragment;
    }
}
