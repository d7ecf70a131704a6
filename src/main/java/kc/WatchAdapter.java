package kc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.marketdata2.LazyHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.WatchFragment;
import com.brabetix.streaming.realtime.view.WatchItemViewHolder;

import java.util.ArrayList;

import lc.WatchItemClickListener;

/**
 * The realtime watch list: one row per symbol, laid out by the fragment's edit mode and value
 * column. Every holder shares the adapter's one EditState, so at most one row of the list has a
 * delete confirmation pending.
 */
public final class WatchAdapter extends RecyclerView.Adapter<WatchItemViewHolder> {
    public final ArrayList<LazyHolder> items = new ArrayList<>();
    public final EditState editState = new EditState();
    public final WatchFragment fragment;
    public WatchItemClickListener listener;

    public WatchAdapter(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LazyHolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public WatchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rt_watch_item, parent, false);
        WatchItemViewHolder holder = new WatchItemViewHolder(view);
        holder.editState = editState;
        return holder;
    }

    @Override
    public void onBindViewHolder(WatchItemViewHolder holder, int position) {
        LazyHolder item = items.get(position);
        holder.bind(item);
        // Outside edit mode no row keeps a pending delete.
        if (!fragment.isEditMode()) {
            item.loaded = false;
        }
        holder.setEditMode(item, fragment.isEditMode(), item.loaded, fragment.columnMode, position);
        // The listeners read the holder's current position.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onQuoteClick(current);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onBuySellClick(current);
            }
            return true;
        });
    }

    /**
     * The row whose delete confirmation is pending, if editing: its item and the holder showing it.
     */
    public final class EditState {
        public final WatchAdapter editor = WatchAdapter.this;
        public boolean editing;
        public LazyHolder item;
        public WatchItemViewHolder holder;

        /**
         * Ends the pending delete: the rows are redrawn and dragging is allowed again.
         */
        public void finish() {
            editing = false;
            holder = null;
            item = null;
            notifyDataSetChanged();
            fragment.setDragEnabled(true);
        }
    }
}
