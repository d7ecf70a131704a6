package mc;

import android.view.View;

import com.brabetix.streaming.realtime.quote.adapter.FavoriteAdapter;

import app.account4.SelectionGroup;

/**
 * A row of the favourite dialog: toggles the adapter's selected symbol in the row's group and
 * redraws the row (at the position it was bound at).
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final SelectionGroup group;
    public final int position;

    public FavoriteItemClickListener(FavoriteAdapter adapter, SelectionGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (group.items.contains(adapter.selectedSymbol)) {
            group.items.remove(adapter.selectedSymbol);
        } else {
            group.items.add(adapter.selectedSymbol);
        }
        adapter.notifyItemRangeChanged(position, 1, group);
    }
}
