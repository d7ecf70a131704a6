/*
 * Handles a tap on the Symbol column header. When Symbol is already the sort label, it toggles the
 * direction. Otherwise it makes Symbol the label, with enabled set to true and the type set to
 * String. It then has the host fragment sort, rebuild its rows and redraw its table.
 */
package app.adapter2;

import android.database.DataSetObservable;
import android.view.View;

import app.ui.ScreenerDetailFragment;

import com.brabetix.streaming.util.CacheRegistry;
import com.brabetix.streaming.util.StateHolder;

/** Click listener attached to the Symbol column header. */
public final class SymbolSortClickListener implements View.OnClickListener {

    public final ScreenerTableAdapter adapter;

    public SymbolSortClickListener(ScreenerTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ScreenerDetailFragment fragment = (ScreenerDetailFragment) adapter.hostHolder.target;
        fragment.ensureDefaultSort();
        StateHolder stateHolder = CacheRegistry.shared.getOrCreate(fragment.screenerDetail.id);
        if (stateHolder.label.equals("Symbol")) {
            // A second tap on Symbol flips the header arrow between up and down.
            stateHolder.enabled ^= true;
        } else {
            stateHolder.label = "Symbol";
            stateHolder.enabled = true;
            stateHolder.value = "String";
        }
        fragment.sortStocks();
        fragment.refreshRows();
        ((DataSetObservable) fragment.tableAdapter.dataSetObservable).notifyInvalidated();
        fragment.tableAdapter.notifyDataSetChanged();
    }
}
