/*
 * Filters the page menu's sections by a text query for PageMenuAdapter. performFiltering builds a
 * new list from the adapter's allSections and keeps only sections with matching children.
 * publishResults then copies that list into visibleSections and redraws the whole list.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.widget.Filter;

import app.model2.NavItem;
import app.model2.TitleFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class SectionFilter extends Filter {
    public SectionFilter(PageMenuAdapter pageMenuAdapter) {
        this.owner = pageMenuAdapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        ArrayList sections = new ArrayList();
        // A null or empty query restores every section unchanged.
        if (charSequence == null || charSequence.length() == 0) {
            sections.addAll(this.owner.allSections);
        } else {
            // Normalize the query: lower case, trimmed, inner whitespace collapsed.
            String query = charSequence.toString().toLowerCase().trim().replaceAll("\\s+", " ");
            Iterator it = this.owner.allSections.iterator();
            while (it.hasNext()) {
                NavItem navItem = (NavItem) it.next();
                // TitleFilter picks the matches using the normalized query; a section with five
                // children of which two match becomes a new entry holding those two, and the
                // original stays untouched.
                List matches = (List) navItem.children.stream().filter(new TitleFilter(query)).collect(Collectors.toList());
                if (!matches.isEmpty()) {
                    sections.add(new NavItem(navItem.label, navItem.sectionIndex, matches));
                }
            }
        }
        filterResults.values = sections;
        filterResults.count = sections.size();
        return filterResults;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // The adapter's list is refilled in place rather than replaced.
        this.owner.visibleSections.clear();
        this.owner.visibleSections.addAll((List) filterResults.values);
        this.owner.notifyDataSetChanged();
    }

    public final PageMenuAdapter owner;
}
