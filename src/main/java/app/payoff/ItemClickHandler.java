/*
 * Item-click listener for two owners chosen by mode: AddSimulateDialog's series suggestions (0)
 * and DealSumEqHelper's deal-summary list (any other mode).
 */
package app.payoff;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import adapters.EqDealSumAdapter;
import app.orderview.DealSumEqHelper;
import app.pin.StatementFormats;
import app.analytics.RecentQuoteSymbols;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Object target;

    public ItemClickHandler(Object owner, int mode) {
        this.mode = mode;
        this.target = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View view, int i, long j) {
        switch (mode) {
            case 0:
                AddSimulateDialog dialog = (AddSimulateDialog) target;
                dialog.getClass();
                // The clicked suggestion is read from the adapter and validated like typed input,
                // then focus leaves the series field.
                dialog.selectSymbol((String) adapter.getItemAtPosition(i));
                dialog.symbolInput.clearFocus();
                return;
            default:
                DealSumEqHelper owner2 = (DealSumEqHelper) target;
                EqDealSumAdapter adapter2 = owner2.adapter;
                // Positions at or beyond the item count are ignored.
                if (i < adapter2.items.size()) {
                    ArrayList arrayList = adapter2.items;
                    if (i >= 0 && i < arrayList.size()) {
                        StatementFormats model = (StatementFormats) arrayList.get(i);
                        model.ready = !model.ready;
                    }
                    // The visible range is shifted down by one. For example, first and last
                    // visible 3 and 8 give 2 to 7, and a click on item 4 redraws child 2 in place.
                    int firstPosition = owner2.listView.getFirstVisiblePosition() - 1;
                    int lastPosition = owner2.listView.getLastVisiblePosition() - 1;
                    // Redraw the row in place when it is on screen
                    if (i >= firstPosition && i <= lastPosition) {
                        adapter2.getView(i, owner2.listView.getChildAt(i - firstPosition), owner2.listView);
                    }
                    // The row's stock is then recorded as the selected symbol, whether the row was
                    // toggled on or off.
                    RecentQuoteSymbols.getInstance().selectSymbol(((StatementFormats) adapter2.items.get(i)).reportInfo.stock, false);
                    return;
                }
                return;
        }
    }
}
