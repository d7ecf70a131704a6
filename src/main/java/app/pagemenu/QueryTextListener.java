/*
 * Connects the menu search field to PageMenuAdapter's filter and reports each edit as handled by
 * returning true.
 */
package app.pagemenu;

import androidx.appcompat.widget.SearchView;

public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final PageMenuFragment fragment;

    public QueryTextListener(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    // Each change filters the menu sections by the typed text.
    @Override
    public boolean onQueryTextChange(String newText) {
        this.fragment.adapter.getFilter().filter(newText);
        return true;
    }

    /**
     * Returning false leaves submit to the SearchView's default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
