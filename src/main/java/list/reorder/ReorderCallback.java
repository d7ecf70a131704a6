package list.reorder;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.options.SelectColumnAdapter;

public final class ReorderCallback extends ItemTouchHelper.Callback {

    public ReorderList reorderList;

    /**
     * Both column view holder kinds get the same f(3) flags. Every other holder gets f(0).
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(3, 0);

        if (viewHolder instanceof SelectColumnAdapter.RemoveColumnViewHolder) {
            return dragFlags;
        }
        if (viewHolder instanceof SelectColumnAdapter.AddColumnViewHolder) {
            return dragFlags;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // items of view type 1 can neither be moved nor be a drop target
        if ((source.getItemViewType() == target.getItemViewType()) && (source.getItemViewType() != 1) && (target.getItemViewType() != 1)) {

            ReorderList list = this.reorderList;
            // With no list attached the move is refused and nothing changes.
            if (list != null) {
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // Assumes the list is a SelectColumnAdapter. Any other ReorderList implementation
                // throws ClassCastException here.
                SelectColumnAdapter adapter = (SelectColumnAdapter) list;
                // The backing items are swapped first, then the adapter is told of the move.
                Collections.swap(adapter.items, sourcePosition, targetPosition);
                adapter.notifyItemMoved(sourcePosition, targetPosition);
                return true;
            }
        }
        return false;
    }

    // Swipe flags are 0, so rows are never swiped.
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
