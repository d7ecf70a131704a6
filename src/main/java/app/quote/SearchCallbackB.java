/*
 * Implements ToggleSectionViewHolder.ToggleListener and only stores the QuoteFragment given to its
 * constructor.
 */
package app.quote;

import app.quote2.ToggleSectionViewHolder;

public final class SearchCallbackB implements ToggleSectionViewHolder.ToggleListener {
    public final QuoteFragment fragment;

    public SearchCallbackB(QuoteFragment fragment) {
        this.fragment = fragment;
    }
}
