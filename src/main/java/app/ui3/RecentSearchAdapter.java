/*
 * Holds the searchable strings, a capped recent-history list and a filtered list for a search
 * dropdown, and hands filtering to filter. The constructor sets none of these fields, so callers
 * must assign them first.
 */
package app.ui3;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public final class RecentSearchAdapter extends ArrayAdapter<String> {
    public int maxHistorySize;
    public SuggestionFilter filter;
    public ArrayList<String> allItems;
    public ArrayList<String> filteredItems;
    public ArrayList<String> historyItems;

    public RecentSearchAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }

    public final void addToHistory(String text) {
        ArrayList<String> history;
        if (text != null) {
            // Only strings already in allItems, compared after uppercasing, enter history, and
            // re-adding moves an entry to the front: history A, B, C with limit 3 plus d gives D,
            // A, B.
            String upperCase = text.toUpperCase();
            if (this.allItems.contains(upperCase)) {
                history = this.historyItems;
                history.remove(upperCase);
                history.add(0, upperCase);
                if (history.size() > this.maxHistorySize) {
                    history.remove(history.size() - 1);
                }
            }
        }
    }

    public final void loadHistory(ArrayList<String> items) {
        ArrayList<String> history = this.historyItems;
        history.clear();
        // Only the first maxHistorySize inputs are checked; unknown ones are dropped without
        // replacement, and entries are not uppercased.
        int min = Math.min(this.maxHistorySize, items.size());
        for (int i = 0; i < min; i++) {
            if (this.allItems.contains(items.get(i))) {
                history.add(items.get(i));
            }
        }
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }
}
