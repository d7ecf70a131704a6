/*
 * Filters the adapter's strings for a dropdown: an empty query yields the recent history, and any
 * other query yields the entries of allItems that begin with the uppercased query. publishResults
 * then swaps the adapter's contents for that result.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

public final class SuggestionFilter extends Filter {
    public final RecentSearchAdapter adapter;

    public SuggestionFilter(RecentSearchAdapter recentSearchAdapter) {
        this.adapter = recentSearchAdapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        RecentSearchAdapter recentSearchAdapter = this.adapter;
        if (charSequence == null || charSequence.toString().isEmpty()) {
            // Without a query, the history is shown.
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // filteredItems is refilled in place and handed out as the result, so the result is
            // the adapter's own list.
            recentSearchAdapter.filteredItems.clear();
            ArrayList<String> filtered = recentSearchAdapter.filteredItems;
            ArrayList<String> history = recentSearchAdapter.historyItems;
            filtered.addAll(history);
            filterResults.values = filtered;
            filterResults.count = history.size();
            return filterResults;
        }
        String upperCase = charSequence.toString().toUpperCase();
        ArrayList matches = new ArrayList();
        Iterator<String> iterator = recentSearchAdapter.allItems.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // Matching is a case-sensitive prefix test against the uppercased query: "ab" matches
            // "ABC" but not "XAB" or "abc".
            if (next.startsWith(upperCase)) {
                matches.add(next);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = matches;
        filterResults.count = matches.size();
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // Android runs this on the main thread after performFiltering; the adapter is cleared,
        // refilled and told to redraw.
        ArrayList values = (ArrayList) filterResults.values;
        RecentSearchAdapter recentSearchAdapter = this.adapter;
        recentSearchAdapter.clear();
        recentSearchAdapter.addAll(values);
        recentSearchAdapter.notifyDataSetChanged();
    }
}
