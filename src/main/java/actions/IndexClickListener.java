package actions;

import android.view.View;

import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartSimulateSymbolAdapter;

/**
 * Row clicks that act on a list position, chosen by kind. 1 is the delete icon of a simulated
 * payoff symbol: the row at the position is removed from the list.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public IndexClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            PayoffChartSimulateSymbolAdapter adapter = (PayoffChartSimulateSymbolAdapter) target;
            // The position was captured at bind time; a stale one past the end does nothing.
            if (position < adapter.items.size()) {
                adapter.allItems.remove(adapter.items.remove(position));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
