/*
 * Filters the section list by a text query. performFiltering builds a new list from the adapter's
 * full set of sections, and publishResults swaps that list into the displayed one and refreshes
 * the whole view.
 */
package com.brabetix.streaming.moremenu.pagemenu.adapter;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.model2.TitleFilter;
import app.model2.NewsItem;
import app.model2.NavItem;

public final class PageMenuSectionAdapter$SectionFilter extends Filter {
    public final PageMenuSectionAdapter adapter;

    public PageMenuSectionAdapter$SectionFilter(PageMenuSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence query) {
        FilterResults filterResults = new FilterResults();
        ArrayList items = new ArrayList();
        PageMenuSectionAdapter adapter = this.adapter;

        // A null or empty query copies every section unchanged.
        if (query == null || query.length() == 0) {
            items.addAll(adapter.allSections);
        } else {
            // The query is lowercased and trimmed, and each run of whitespace is collapsed to one
            // space, so "  Live   TV " becomes "live tv".
            final String filterPattern = query.toString().toLowerCase().trim().replaceAll("\\s+", " ");

            for (NavItem section : ((ArrayList<NavItem>) adapter.allSections)) {
                List<NewsItem> filteredItems = section.children.stream()
                        .filter(new TitleFilter(filterPattern))
                        .collect(Collectors.toList());

                // Sections with no matching children are dropped. A match becomes a new NavItem
                // with the same label and index, so the entries in allSections are never changed.
                if (!filteredItems.isEmpty()) {
                    items.add(new NavItem(section.label, section.sectionIndex, filteredItems));
                }
            }
        }

        filterResults.values = items;
        filterResults.count = items.size();

        return filterResults;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void publishResults(CharSequence contraint, FilterResults results) {

        PageMenuSectionAdapter adapter = this.adapter;
        // Runs on the UI thread and replaces the contents of sections in place rather than
        // swapping the list object.
        adapter.sections.clear();
        adapter.sections.addAll((List<NavItem>) results.values);

        adapter.notifyDataSetChanged();
    }
}
