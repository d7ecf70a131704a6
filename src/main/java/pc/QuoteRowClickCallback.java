package pc;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteInfoViewHolder;

/**
 * Where the quote screen's info row sends its clicks: the quote screen.
 */
public final class QuoteRowClickCallback implements QuoteInfoViewHolder.QuoteInfoHost {
    public final QuoteFragment fragment;

    public QuoteRowClickCallback(QuoteFragment fragment) {
        this.fragment = fragment;
    }
}
