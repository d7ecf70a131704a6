/*
 * Implements TradeButtonsHolder.TradeListener and only stores the QuoteFragment given to its
 * constructor.
 */
package app.quote;

import app.quote2.TradeButtonsHolder;

public final class SearchCallbackA implements TradeButtonsHolder.TradeListener {
    public final QuoteFragment fragment;

    public SearchCallbackA(QuoteFragment fragment) {
        this.fragment = fragment;
    }
}
