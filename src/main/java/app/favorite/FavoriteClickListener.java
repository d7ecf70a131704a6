/*
 * Toggles the adapter's currentUser in one selection group: it removes the value when present and
 * appends it when absent. It then asks the adapter to rebind the row at the position saved when
 * the listener was created.
 */
package app.favorite;

import android.view.View;

import app.account4.SelectionGroup;

public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * The FavoriteAdapter that supplies currentUser and receives the change notice.
     */
    public final FavoriteAdapter holder;
    public final SelectionGroup favorites;
    public final int position;

    public FavoriteClickListener(FavoriteAdapter adapter, SelectionGroup selectionGroup, int pos) {
        this.holder = adapter;
        this.favorites = selectionGroup;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        // Toggle the symbol's membership in this group
        if (favorites.items.contains(holder.currentUser)) {
            if (favorites.items.contains(holder.currentUser)) {
                favorites.items.remove(holder.currentUser);
            }
        } else {
            if (favorites.items.contains(holder.currentUser)) {
                throw new IllegalArgumentException("Duplicate symbol");
            }

            favorites.items.add(holder.currentUser);
        }

        // Notify adapter of change
        holder.notifyItemRangeChanged(this.position, 1, this.favorites);
    }
}
