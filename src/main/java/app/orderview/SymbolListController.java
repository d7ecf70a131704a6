/*
 * Wires up a refreshable list of order rows. The constructor binds the list view and attaches
 * item-click and long-click listeners that read this controller's activity and adapter. It also
 * sets the controller as the PortfolioAdapter2's listener. refreshRowsFor later redraws only the
 * on-screen rows for one symbol.
 */
package app.orderview;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import adapters.PortfolioAdapter2;
import listener.ActivityRef;
import app.condition.ItemClickListener;
import com.brabetix.streaming.view.listview.RefreshListView;
import io.sentry.android.replay.capture.PortDvListBinding;
import app.pin.OrderRow;

import java.util.ArrayList;

public final class SymbolListController implements ActivityRef {
    public final Activity activity;
    public final RefreshListView listView;
    public final PortfolioAdapter2 adapter;

    public SymbolListController(FragmentActivity activity, View view) {
        this.activity = activity;
        this.listView = (RefreshListView) PortDvListBinding.bind(view).listView;
        this.listView.setOnItemClickListener(new ItemClickListener(this, 1));
        this.listView.setOnItemLongClickListener(new SymbolLongClickListener(this));
        this.adapter = new PortfolioAdapter2();
        this.adapter.listener = this;
        this.listView.setAdapter(this.adapter);
    }

    public final void refreshRowsFor(String symbol) {
        PortfolioAdapter2 adapter = this.adapter;
        ArrayList items = adapter.items;
        ArrayList indices = new ArrayList();
        // Each row's order symbol is matched with an exact, case-sensitive equals; a symbol with
        // no rows leaves indices empty, and nothing is redrawn.
        for (int i = 0; i < items.size(); ++i) {
            if (((OrderRow) items.get(i)).order.symbol.equals(symbol)) {
                indices.add(Integer.valueOf(i));
            }
        }
        // Visible positions include the header row
        int first = listView.getFirstVisiblePosition() - 1;
        int last = listView.getLastVisiblePosition() - 1;
        for (Integer index : (ArrayList<Integer>) indices) {
            int pos = (int) index;
            if (pos >= first && pos <= last) {
                // Passing the existing child lets the adapter refill the on-screen view, and rows
                // outside the visible range are skipped. For example, with first visible position
                // 4, first is 3, so item 5 maps to child 2, which is list position 6.
                adapter.getView(pos, listView.getChildAt(pos - first), listView);
            }
        }
    }
}
