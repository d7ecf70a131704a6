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
    public final int d(RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.Callback.f(3);

        if (viewHolder instanceof SelectColumnAdapter.RemoveColumnViewHolder) {
            return dragFlags;
        }
        if (viewHolder instanceof SelectColumnAdapter.AddColumnViewHolder) {
            return dragFlags;
        }
        return ItemTouchHelper.Callback.f(0);
    }

    @Override
    public final boolean h(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // items of view type 1 can neither be moved nor be a drop target
        if ((source.f == target.f) && (source.f != 1) && (target.f != 1)) {

            ReorderList list = this.reorderList;
            // With no list attached the move is refused and nothing changes.
            if (list != null) {
                int sourcePosition = source.c();
                int targetPosition = target.c();
                // Assumes the list is a SelectColumnAdapter. Any other ReorderList implementation
                // throws ClassCastException here.
                SelectColumnAdapter adapter = (SelectColumnAdapter) list;
                // The backing items are swapped first, then adapter.d is given both positions.
                Collections.swap(adapter.items, sourcePosition, targetPosition);
                adapter.d.c(sourcePosition, targetPosition);
                return true;
            }
        }
        return false;
    }
}
