/*
 * Lists field-selection entries in a RecyclerView as three kinds of row: a header showing a Failed
 * entry's message, a row with a delete icon for each Added entry, and a row with an add icon for
 * each Removed entry. getItemViewType picks the row kind from the entry class, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it and attaches click listeners built
 * with the adapter and the entry. getSymbols collects the Added entries' summary fields and
 * decides whether delete icons show.
 */
package com.brabetix.streaming.moremenu.optioninfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import ga.AccountClickListener;

import h8.ActionClickListener;

import list.reorder.ReorderList;

import java.util.ArrayList;
import java.util.List;

import app.common.FieldSelectionEvent;

public final class OptionSummarySelectColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ReorderList {

    /**
     * getItemViewType and onCreateViewHolder must agree on these ids. Any other FieldSelectionEvent kind
     * throws in getItemViewType.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_DELETE = 2;
    private static final int VIEW_TYPE_ADD = 3;

    public ColumnSelectListener listener;

    /**
     * Public and starting empty; as with any RecyclerView adapter, the list shown only changes
     * once the adapter is notified.
     */
    public List<FieldSelectionEvent> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: items [Failed, Added, Removed] give types 1, 2 and 3 at positions 0, 1 and 2; a
        // null entry fails every instanceof test and throws.
        FieldSelectionEvent item = items.get(position);
        if (item instanceof FieldSelectionEvent.Failed) {
            return VIEW_TYPE_HEADER;
        } else if (item instanceof FieldSelectionEvent.Added) {
            return VIEW_TYPE_DELETE;
        } else if (item instanceof FieldSelectionEvent.Removed) {
            return VIEW_TYPE_ADD;
        } else {
            throw new RuntimeException("Invalid position");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldSelectionEvent item = items.get(position);
        // Each branch also checks the holder class, so a mismatched pair is left unbound and keeps
        // whatever a recycled holder last showed.
        if (item instanceof FieldSelectionEvent.Failed && holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleTextView.setText(((FieldSelectionEvent.Failed) item).message);
        } else if (item instanceof FieldSelectionEvent.Added && holder instanceof DeleteHolder) {
            FieldSelectionEvent.Added i = ((FieldSelectionEvent.Added) item);
            DeleteHolder h = ((DeleteHolder) holder);
            // getSymbols rescans the whole list on every bind, and icon visibility is set only
            // here, so rows already on screen reflect a new count only after they are rebound.
            ArrayList symbols = getSymbols();

            h.symbolTextView.setText(i.summaryField.getDisplayWithRemark());
            h.actionImageView.setImageResource(R.drawable.rt_watch_edit_delete);
            // at least three columns must stay selected
            h.actionImageView.setVisibility(symbols.size() <= 3 ? View.GONE : View.VISIBLE);
            // Click handling for this row lives in ActionClickListener, built with this adapter
            // and the bound entry.
            h.actionImageView.setOnClickListener(new ActionClickListener(2, this, i));
        } else if (item instanceof FieldSelectionEvent.Removed && holder instanceof AddHolder) {
            FieldSelectionEvent.Removed i = ((FieldSelectionEvent.Removed) item);
            AddHolder h = ((AddHolder) holder);
            h.symbolTextView.setText(i.summaryField.getDisplayWithRemark());
            h.actionImageView.setImageResource(R.drawable.rt_watch_edit_add);
            // Add rows get an AccountClickListener with the same adapter and entry.
            h.actionImageView.setOnClickListener(new AccountClickListener(0, this, i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_option_summary_select_column_header, parent, false));
        } else if (viewType == VIEW_TYPE_DELETE) {
            // Delete and add rows share one layout, yet their separate view types give different
            // holder classes, which onBindViewHolder's holder checks rely on.
            return new DeleteHolder(inflater.inflate(R.layout.item_option_summary_select_column, parent, false));
        } else if (viewType == VIEW_TYPE_ADD) {
            return new AddHolder(inflater.inflate(R.layout.item_option_summary_select_column, parent, false));
        } else {
            // Reached only for a type outside 1 to 3, which getItemViewType never returns.
            throw new RuntimeException("Invalid position");
        }
    }

    /**
     * Holder fields are package-private so the generated binding classes in this package can
     * assign and clear them.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text_view)
        TextView titleTextView;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class DeleteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.symbol_text_view)
        TextView symbolTextView;
        @BindView(R.id.action_image_view)
        ImageView actionImageView;

        public DeleteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class AddHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.symbol_text_view)
        TextView symbolTextView;
        @BindView(R.id.action_image_view)
        ImageView actionImageView;

        public AddHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the summaryField of each Added entry in list order as a raw ArrayList, or an empty
     * list when items is null.
     */
    public final ArrayList getSymbols() {
        if (items == null) {
            return new ArrayList<>();
        }
        ArrayList symbols = new ArrayList<>();
        for (FieldSelectionEvent item : items) {
            if (item instanceof FieldSelectionEvent.Added) {
                symbols.add(((FieldSelectionEvent.Added) item).summaryField);
            }
        }
        return symbols;
    }

    public interface ColumnSelectListener {
    }
}
