/*
 * Handles a click on a row of one of two adapters, with the branch chosen by the mode given at
 * construction. Mode 0 treats the adapter as a BidAdapter and, when its listener is attached and
 * the row index is inside the bids entries array, selects that row's symbol in RecentQuoteSymbols.
 * Any other mode treats the adapter as a CriteriaAdapter. There, a row with a blank symbol is
 * removed at once, while a row with a symbol first asks for confirmation and leaves the removal to
 * ConfirmOrderListener.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import alert.criteria.DismissClickListener;
import alert.criteria.StockSummaryCriteriaFragment;

import app.adapter2.CriteriaAdapter;
import app.analytics.RecentQuoteSymbols;
import app.buysell.ConfirmOrderListener;

import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.util.TextUtils2;

import java.util.ArrayList;

public final class WatchlistClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; the cast made there must match the adapter's real class, or
     * onClick throws ClassCastException.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * Row index captured when the listener was made; it is checked against the current list size
     * on each click because the list may have shrunk since.
     */
    public final int position;

    public WatchlistClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default:
                CriteriaAdapter myAdapter = (CriteriaAdapter) adapter;
                ArrayList<CriteriaAdapter.CriteriaItem> data = myAdapter.items;
                int position = this.position;
                if (position >= 0 && position < data.size()) {
                    String symbol = data.get(position).symbol;
                    // Blank rows go without a prompt, and updateTitle runs only after
                    // notifyDataSetChanged, once the list has already changed.
                    if (TextUtils2.isBlank(symbol)) {
                        if (position >= 0 && position < data.size()) {
                            data.remove(position);
                            myAdapter.notifyDataSetChanged();
                            myAdapter.updateTitle();
                        }
                    } else {
                        StockSummaryCriteriaFragment fragment = myAdapter.fragment;
                        // The builder needs an activity, so while the fragment is detached the
                        // click does nothing.
                        if (fragment.getActivity() != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                            builder.setTitle("Delete");
                            // Cancelable false means only Yes or No closes the dialog; Yes passes
                            // the fragment and row index to ConfirmOrderListener with 1.
                            builder.setMessage("Do you want to delete " + symbol + " ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new ConfirmOrderListener(fragment, position, 1))
                                    .setNegativeButton("No", new DismissClickListener());
                            builder.create().show();
                        }
                    }
                }
                break;
            case 0:
                BidAdapter bidAdapter = (BidAdapter) adapter;
                BidAdapter.BidAdapterListListener listener = bidAdapter.listener;
                // Example: with three entries, position 3 fails the bounds test and the click is
                // ignored, as is any click while the listener is null.
                if (listener != null && this.position >= 0 && this.position < listener.fragment.bidsAdapter.entries.length) {
                    QuoteTextFormatter quote = listener.fragment.bidsAdapter.entries[this.position];
                    RecentQuoteSymbols.getInstance().selectSymbol(quote.symbol, false);
                }
                break;
        }
    }
}
