/*
 * Recycler adapter for choosing summary columns from one mixed list of FieldSelectionEvent
 * entries. Failed entries are section headers showing their message, Added entries are selected
 * columns with a remove icon, and Removed entries are hidden columns with an add icon. Clicks go
 * to listeners that edit the same items list, then ask the adapter to redraw. getSelectedColumns
 * reads the current selection back in list order.
 */
package app.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.FieldSelectionEvent;
import app.device.AccountClickListener;
import app.payoff.ColumnSelectHolder;
import app.binding.OptionSummaryColumnBinding;
import list.reorder.ReorderList;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;

public final class SelectColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReorderList {

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Maps each entry class to a view type: 1 for a header, 2 for a selected column and 3 for a
     * hidden column. An entry of any other class throws.
     */
    @Override
    public final int getItemViewType(int pos) {
        FieldSelectionEvent item = items.get(pos);
        if(item instanceof FieldSelectionEvent.Failed) return 1;
        if(item instanceof FieldSelectionEvent.Added) return 2;
        if(item instanceof FieldSelectionEvent.Removed) return 3;
        throw new RuntimeException("Invalid position");
    }

    /**
     * Each branch binds only when the entry and holder types agree. A mismatched pair leaves the
     * row unbound.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldSelectionEvent item = items.get(position);

        if(item instanceof FieldSelectionEvent.Failed && holder instanceof HeaderViewHolder) {
            HeaderViewHolder holder1 = (HeaderViewHolder)holder;
            FieldSelectionEvent.Failed failed = (FieldSelectionEvent.Failed)item;
            holder1.titleView.setText(failed.message);
            return;
        }

        if(item instanceof FieldSelectionEvent.Added && holder instanceof RemoveColumnViewHolder) {
            RemoveColumnViewHolder holder1 = (RemoveColumnViewHolder)holder;
            FieldSelectionEvent.Added added = (FieldSelectionEvent.Added)item;
            ArrayList selectedColumns = getSelectedColumns();
            holder1.labelView.setText(added.summaryField.getDisplayWithRemark());
            holder1.removeIcon.setImageResource(R.drawable.rt_watch_edit_delete);
            // The remove icon appears only while more than three columns are selected. For
            // example, with exactly 3 selected it is hidden, so the count cannot drop below 3
            // through this icon.
            holder1.removeIcon.setVisibility(selectedColumns.size() > 3 ? View.VISIBLE : View.GONE);
            // The listener gets this adapter and the entry, with variant 1.
            holder1.removeIcon.setOnClickListener(new AccountClickListener(this, added, 1));
            return;
        }

        if(item instanceof FieldSelectionEvent.Removed && holder instanceof AddColumnViewHolder) {
            AddColumnViewHolder holder1 = (AddColumnViewHolder)holder;
            holder1.labelView.setText(((FieldSelectionEvent.Removed)item).summaryField.getDisplayWithRemark());
            holder1.addIcon.setImageResource(R.drawable.rt_watch_edit_add);
            // A fresh listener is attached on every bind, so a recycled row moves the entry it now
            // shows.
            holder1.addIcon.setOnClickListener(new ColumnMoveClickListener(this, (FieldSelectionEvent.Removed)item));
        }
    }

    /**
     * Inflates the row for one of the three view types from getItemViewType. Any other type
     * throws.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == 1) { // header
            View view = inflater.inflate(R.layout.item_option_summary_select_column_header, parent, false);
            TextView titleView = ViewBindings.findChildViewById(view, R.id.title_text_view);
            // A header layout without the title view fails at once with its resource name, not
            // later when the row is bound.
            if (titleView == null) {
                String resourceName = view.getResources().getResourceName(R.id.title_text_view);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The header layout's root must be a LinearLayout, or this cast throws.
            LinearLayout rootView = (LinearLayout)view;
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(rootView);
            headerViewHolder.titleView = titleView;
            return headerViewHolder;
        }

        if(viewType == 2) { // selected column
            // Selected and hidden rows share one layout. Its host view is the label and its
            // callback view is the icon.
            OptionSummaryColumnBinding binding = OptionSummaryColumnBinding.inflate(inflater, parent);
            RemoveColumnViewHolder removeColumnViewHolder = new RemoveColumnViewHolder((LinearLayout)binding.root);
            removeColumnViewHolder.labelView = (StreamingTextView)binding.host;
            removeColumnViewHolder.removeIcon = (ImageView)binding.callback;
            return removeColumnViewHolder;
        }

        if(viewType == 3) { // hidden column
            OptionSummaryColumnBinding binding = OptionSummaryColumnBinding.inflate(inflater, parent);
            AddColumnViewHolder addColumnViewHolder = new AddColumnViewHolder((LinearLayout)binding.root);
            addColumnViewHolder.labelView = (StreamingTextView)binding.host;
            addColumnViewHolder.addIcon = (ImageView)binding.callback;
            return addColumnViewHolder;
        }

        throw new RuntimeException("Invalid position");
    }

    /**
     * Returns a new list of the summary fields of the Added entries, in list order. A null items
     * list gives an empty list.
     */
    public final ArrayList getSelectedColumns() {
        if(this.items == null) return new ArrayList<>();
        ArrayList selectedColumns = new ArrayList<>();
        for(FieldSelectionEvent item : this.items) {
            if (item instanceof FieldSelectionEvent.Added)
                selectedColumns.add(((FieldSelectionEvent.Added)item).summaryField);
        }
        return selectedColumns;
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static final class AddColumnViewHolder extends RecyclerView.ViewHolder {
        public StreamingTextView labelView;
        public ImageView addIcon;

        public AddColumnViewHolder(View view) {
            super(view);
        }
    }

    public static final class RemoveColumnViewHolder extends RecyclerView.ViewHolder {
        public StreamingTextView labelView;
        public ImageView removeIcon;

        public RemoveColumnViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Shared, mutable list of entries. The click listeners reorder it in place, so its order is
     * the display order.
     */
    public ArrayList<FieldSelectionEvent> items;
    /**
     * Link back to the summary screen. When it is null, add clicks are ignored.
     */
    public ColumnSelectHolder summary;
}
