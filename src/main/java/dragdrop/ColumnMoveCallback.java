package dragdrop;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.moremenu.optioninfo.adapter.OptionSummarySelectColumnAdapter;

import java.util.Collections;

/**
 * Drag to reorder for the option summary's column list: column rows (not headers) move up and
 * down among rows of their own kind; nothing is swiped.
 */
public final class ColumnMoveCallback extends ItemTouchHelper.Callback {

    public OptionSummarySelectColumnAdapter adapter;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OptionSummarySelectColumnAdapter.DeleteHolder
                || viewHolder instanceof OptionSummarySelectColumnAdapter.AddHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Header rows (view type 1) neither move nor take a drop.
        if (adapter == null || source.getItemViewType() != target.getItemViewType() || source.getItemViewType() == 1) {
            return false;
        }
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
