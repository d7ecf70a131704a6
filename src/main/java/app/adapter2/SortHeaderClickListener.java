/*
 * Handles a tap on a value column header by updating the shared sort state and re-sorting the host
 * screen. The fragment is reached through the adapter's hostHolder, and the state is looked up
 * under the fragment's screenerDetail.id. After the change, the fragment sorts its stocks,
 * rebuilds its rows, and invalidates and notifies its table adapter so arrows and cells redraw.
 */
package app.adapter2;

import android.database.DataSetObservable;
import android.view.View;

import app.ui.ScreenerDetailFragment;

import com.brabetix.streaming.moremenu.model.ScreenerHeader;
import com.brabetix.streaming.util.CacheRegistry;
import com.brabetix.streaming.util.StateHolder;

/** Click listener attached to a single sortable column header. */
public final class SortHeaderClickListener implements View.OnClickListener {

    public final ScreenerTableAdapter adapter;
    public final ScreenerHeader item;

    public SortHeaderClickListener(ScreenerTableAdapter adapter, ScreenerHeader item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ScreenerHeader item = this.item;
        String shortName = item.shortName;
        String dataType = item.dataType;
        ScreenerDetailFragment fragment = (ScreenerDetailFragment) adapter.hostHolder.target;
        fragment.ensureDefaultSort();
        StateHolder stateHolder = CacheRegistry.shared.getOrCreate(fragment.screenerDetail.id);
        // same column toggles the direction, a new column starts with the default direction
        if (stateHolder.label.equals(shortName)) {
            // Example: tapping the already-sorted column while enabled is true flips it to false,
            // which the headers show as a down arrow.
            stateHolder.enabled ^= true;
        } else {
            stateHolder.label = shortName;
            stateHolder.enabled = true;
            stateHolder.value = dataType;
        }
        fragment.sortStocks();
        fragment.refreshRows();
        ((DataSetObservable) fragment.tableAdapter.dataSetObservable).notifyInvalidated();
        fragment.tableAdapter.notifyDataSetChanged();
    }
}
