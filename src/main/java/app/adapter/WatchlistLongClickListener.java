/*
 * Opens the buy/sell popup for a bids row on long press. It reads the row's symbol from the
 * BidsFragment held by the owner's listener and starts PopupBuySellActivity from that fragment's
 * activity, passing the symbol and a fromPage of 1. Nothing happens while the listener is null.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.alert.BidsFragment;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

public final class WatchlistLongClickListener implements View.OnLongClickListener {
    public final BidAdapter owner;
    public final int position;

    public WatchlistLongClickListener(BidAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        BidAdapter.BidAdapterListListener listener = this.owner.listener;
        if (listener != null) {
            BidsFragment bid = listener.fragment;
            String symbol = bid.bidsAdapter.entries[position].symbol;
            Intent buySell = new Intent(bid.getActivity(), PopupBuySellActivity.class);
            buySell.putExtra("Symbol", symbol);
            buySell.putExtra("fromPage", 1);
            // SINGLE_TOP reuses the popup if it is already on top instead of stacking a second
            // copy.
            buySell.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            bid.requireActivity().startActivityForResult(buySell, 0);
        }
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }
}
