/*
 * Filter that queries search suggestions for a SearchSuggestionsAdapter kept in the adapter field,
 * which is declared as DateFormats and cast on each use. Android runs performFiltering on a worker
 * thread and publishResults on the UI thread. The query runs only while the suggestions view is
 * visible. The resulting cursor is handed to the adapter only if it differs from the current one.
 */
package ui.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.annotation.Nullable;

import search.SearchSuggestionsAdapter;

public final class SuggestionsFilter extends Filter {

	public DateFormats adapter;

	@Override
	public CharSequence convertResultToString(Object resultValue) {
		return ((SearchSuggestionsAdapter) adapter).convertToString((Cursor) resultValue);
	}

	/**
	 * Run query.
	 */
	@Override
	@Nullable
	public FilterResults performFiltering(@Nullable CharSequence constraint) {

		SearchSuggestionsAdapter sa = (SearchSuggestionsAdapter) adapter;
		View mSuggestionsListView = sa.searchView;

		// A null constraint becomes an empty query.
		String query = (constraint == null) ? "" : constraint.toString();
		// Both the view and its window must be visible. Otherwise nothing is queried and the
		// results report zero.
		boolean mSearchSuggestionsVisible =
			mSuggestionsListView.getVisibility() == View.VISIBLE
				&& mSuggestionsListView.getWindowVisibility() == View.VISIBLE;
				
		Cursor cursor = null;
		if (mSearchSuggestionsVisible) {

			// Query the adapter for suggestions.

			try {
				cursor = sa.querySuggestions(sa.searchable, query);
				// Calling getCount here, on the filtering thread, lets a lazy cursor do its work
				// before the results are published.
				if (cursor != null)
					cursor.getCount();
			} catch (RuntimeException ex) {

				Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", ex);
				// A query that throws is logged and treated the same as no results.
				cursor = null;
			}
		}
		FilterResults results = new FilterResults();
		if (cursor != null) {
			results.count = cursor.getCount();
			results.values = cursor;
		} else {
			results.count = 0;
			results.values = null;
		}

		return results;
	}

	@Override
	public void publishResults(CharSequence constraint, FilterResults results) {

		DateFormats adapter = this.adapter;

		Cursor oldCursor = adapter.cursor;
		// Null results, or the cursor already in use, leave the adapter unchanged.
		if (results.values != null && results.values != oldCursor) {
			((SearchSuggestionsAdapter) adapter).changeCursor((Cursor) results.values);
		}
	}
}
