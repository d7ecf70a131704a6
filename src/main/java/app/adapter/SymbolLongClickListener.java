/*
 * Handles a long press on a watch-list row. Outside edit mode it reads the row's symbol and opens
 * the buy/sell popup activity for it, passing the symbol and a source-page value of 1 as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.alert.RealtimeWatchFragment;
import app.marketdata2.LazyHolder;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

public final class SymbolLongClickListener
        implements View.OnLongClickListener {

    public final WatchListAdapter holder;
    public final int position;

    public SymbolLongClickListener(WatchListAdapter holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        RealtimeWatchFragment.Host host = holder.host;
        if (host != null) {
            RealtimeWatchFragment fragment = host.fragment;
            boolean editMode = fragment.isEditMode();
            if (!editMode) {
                String symbol = ((LazyHolder) fragment.adapter.items.get(position)).key;
                Intent intent = new Intent(fragment.getActivity(), PopupBuySellActivity.class);
                intent.putExtra("Symbol", symbol);
                intent.putExtra("fromPage", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                // The activity, not the fragment, starts the popup with request code 0, so that
                // activity receives any result.
                fragment.getActivity().startActivityForResult(intent, 0);
            }
        }
        // Returning false leaves the long press unconsumed, so Android may still deliver the row's
        // click when the touch ends.
        return false;
    }

}
