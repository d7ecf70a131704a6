package app.pagemenu;

import androidx.appcompat.widget.SearchView;

/**
 * Set as the search box query listener, and keeps the fragment for its callbacks.
 */
public final class QueryTextListener implements SearchView.k_2 {
    public final PageMenuFragment fragment;

    public QueryTextListener(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }
}
