/*
 * Handles a tap on a watch-list row. When a host is set and the fragment is not in edit mode, it
 * takes the row's symbol, records it as the selected symbol, and, if the activity is the main one,
 * switches to the main tab set in the session's menu configuration.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.alert.RealtimeWatchFragment;
import app.analytics.RecentQuoteSymbols;
import app.marketdata2.LazyHolder;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;

public final class SymbolClickListener
        implements View.OnClickListener {

    public final WatchListAdapter holder;
    public final int position;

    public SymbolClickListener(WatchListAdapter holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        RealtimeWatchFragment.Host host = holder.host;
        if (host != null) {
            RealtimeWatchFragment fragment = host.fragment;
            boolean editMode = fragment.isEditMode();
            if (!editMode) {
                // The position is captured when onBindViewHolder creates this listener, so it
                // indexes the fragment adapter's items as they were at that bind.
                String symbol = ((LazyHolder) fragment.adapter.items.get(position)).key;
                RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).navigateToDefault(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2);
                }
            }
        }
    }
}
