/*
 * Owns the portfolio position list: it binds the RefreshListView from the given view, attaches the
 * tap and long-press listeners, creates a PositionAdapter, and registers itself with the adapter
 * as portEqListener before attaching it. refreshSymbol redraws on-screen rows whose trade symbol
 * matches.
 */
package app.orderview;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.view.listview.RefreshListView;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.PositionAdapter;
import app.pin.TradeRow;
import app.streaming.ListLayoutBinding;
import app.listener.ChartLink;

public final class PortfolioListController implements ChartLink {
    public final PositionAdapter adapter;
    public final Activity activity;
    public final RefreshListView listView;

    public PortfolioListController(FragmentActivity activity, View view) {
        this.activity = activity;
        this.listView = (RefreshListView) ListLayoutBinding.bind(view).listView;
        // The listeners only read adapter when an event fires, by which point the constructor has
        // finished, so attaching them before the adapter exists is harmless.
        this.listView.setOnItemClickListener(new PortfolioItemClickListener(this));
        this.listView.setOnItemLongClickListener(new PortfolioItemLongClickListener(this));
        this.adapter = new PositionAdapter();
        PositionAdapter positionAdapter = this.adapter;
        // The listener is set before setAdapter, so the adapter already holds it when the list
        // first asks for views.
        positionAdapter.portEqListener = this;
        this.listView.setAdapter(positionAdapter);
    }

    /**
     * A first pass collects every matching index, and a second pass redraws only those inside the
     * visible range shifted by one. For example, matches at 1 and 7 with first visible 2 and last
     * 6 give the range 1 to 5, so only index 1 is redrawn, using child 0.
     */
    public final void refreshSymbol(String symbol) {
        PositionAdapter positionAdapter = this.adapter;
        ArrayList items = positionAdapter.items;
        ArrayList matches = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            // The comparison is case-sensitive, and a null argument matches no row.
            if (((TradeRow) items.get(i)).trade.symbol.equals(symbol)) {
                matches.add(i);
            }
        }
        int firstVisiblePosition = this.listView.getFirstVisiblePosition() - 1;
        int lastVisiblePosition = this.listView.getLastVisiblePosition() - 1;
        Iterator it = matches.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            if (intValue >= firstVisiblePosition && intValue <= lastVisiblePosition) {
                positionAdapter.getView(intValue, this.listView.getChildAt(intValue - firstVisiblePosition), this.listView);
            }
        }
    }
}
