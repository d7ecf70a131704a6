/*
 * Backs a RecyclerView that edits stock-summary alert criteria: a header row, one row per
 * criterion, and a trailing add row while fewer than ten criteria exist. setItems loads saved
 * alerts, keeping them in savedItems as the baseline and copying them into editable CriteriaItem
 * rows in items. Listeners created in onBindViewHolder change those rows. hasChanges compares rows
 * against the baseline, updateTitle marks the fragment's title when they differ, and
 * buildCriteriaList converts rows back into alerts.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import alert.criteria.StockSummaryCriteriaFragment;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WatchlistClickListener;
import app.analytics.StockSummaryAlert;
import app.quote2.ClickHandler;
import app.ui.ClickDispatcher3;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public StockSummaryCriteriaFragment fragment;
    /**
     * savedItems holds StockSummaryAlert objects as last loaded; items holds CriteriaItem rows.
     * Adapter positions are items indexes plus one because of the header.
     */
    public final ArrayList savedItems = new ArrayList();
    public final ArrayList items = new ArrayList();

    /**
     * A mutable row: its symbol, whether the criterion is on, and whether the row shows edit
     * controls.
     */
    public static final class CriteriaItem {

        public boolean editing;
        public boolean enabled;
        public String symbol;

        /**
         * Rows built this way start enabled and in edit mode.
         */
        public CriteriaItem() {
            this.enabled = true;
            this.editing = true;
        }

        // Leaves the item neither enabled nor in edit mode.
        public CriteriaItem(int ignored) {}
    }

    /**
     * Holds the four child views of a criterion row; onCreateViewHolder fills them before
     * returning it.
     */
    public static final class CriteriaViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteButton;
        public AutofitTextView editSymbolText;
        public CheckBox checkBox;
        public AutofitTextView symbolText;

        public CriteriaViewHolder(View view) {
            super(view);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static final class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // The add row appears only below ten items. For example, 3 items give 5 rows (header, 3
        // criteria, add), and 10 items give 11 rows with no add row.
        int count = this.items.size();
        return count < 10 ? count + 2 : count + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 is the header at position 0, type 2 a criterion at positions 1..size, and type 3
        // the add row. With 3 items, position 4 gives index 3, which is not below 3, so it is type
        // 3.
        if (i == 0) {
            return 1;
        }
        return (i - 1) < this.items.size() ? 2 : 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CriteriaViewHolder) {
            CriteriaViewHolder criteriaViewHolder = (CriteriaViewHolder) viewHolder;
            // Position i maps to items index i - 1 because of the header row.
            CriteriaItem item = (CriteriaItem) this.items.get(i - 1);
            criteriaViewHolder.itemView.setOnClickListener(new ClickHandler(3, this, item));
            criteriaViewHolder.checkBox.setOnCheckedChangeListener(new CriteriaCheckedListener(this, item));
            // The picker and delete listeners keep the index as it was at bind time, so rows must
            // be rebound after items are inserted or removed.
            criteriaViewHolder.editSymbolText.setOnClickListener(new SymbolPickerClickListener(this, i - 1));
            criteriaViewHolder.deleteButton.setOnClickListener(new WatchlistClickListener(this, i - 1, 1));
            // The checked-change listener is already installed here. CriteriaCheckedListener
            // ignores changes made without a press, so setting the box while binding does not
            // alter the item.
            criteriaViewHolder.checkBox.setChecked(item.enabled);
            criteriaViewHolder.symbolText.setText(item.symbol);
            criteriaViewHolder.editSymbolText.setText(item.symbol);
            // Edit mode shows the symbol picker and delete button; otherwise only the plain symbol
            // shows.
            if (item.editing) {
                criteriaViewHolder.symbolText.setVisibility(View.GONE);
                criteriaViewHolder.editSymbolText.setVisibility(View.VISIBLE);
                criteriaViewHolder.deleteButton.setVisibility(View.VISIBLE);
                return;
            }
            criteriaViewHolder.symbolText.setVisibility(View.VISIBLE);
            criteriaViewHolder.editSymbolText.setVisibility(View.GONE);
            criteriaViewHolder.deleteButton.setVisibility(View.GONE);
        } else if (viewHolder instanceof AddViewHolder) {
            ((AddViewHolder) viewHolder).itemView.setOnClickListener(new ClickDispatcher3(this, 22));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (i == 2) {
            View view = inflater.inflate(R.layout.item_stock_summary_criteria, viewGroup, false);
            // missingId follows each lookup, so the exception names the first child that is
            // absent.
            int missingId = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkbox);
            if (checkBox != null) {
                missingId = R.id.edit_symbol;
                AutofitTextView editSymbolText = ViewBindings.findChildViewById(view, R.id.edit_symbol);
                if (editSymbolText != null) {
                    missingId = R.id.img_delete;
                    ImageView deleteButton = ViewBindings.findChildViewById(view, R.id.img_delete);
                    if (deleteButton != null) {
                        missingId = R.id.txt_symbol;
                        AutofitTextView symbolText = ViewBindings.findChildViewById(view, R.id.txt_symbol);
                        if (symbolText != null) {
                            // The layout root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) view;
                            CriteriaViewHolder holder = new CriteriaViewHolder(rootLayout);
                            holder.checkBox = checkBox;
                            holder.symbolText = symbolText;
                            holder.editSymbolText = editSymbolText;
                            holder.deleteButton = deleteButton;
                            return holder;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Type 1 is the header; any other type other than 2 falls through to the add-row layout
        // below.
        if (i == 1) {
            View view = inflater.inflate(R.layout.item_stock_summary_header, viewGroup, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            StreamingTextView headerView = (StreamingTextView) view;
            return new HeaderViewHolder(headerView);
        }
        View view = inflater.inflate(R.layout.item_stock_summary_add, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout addLayout = (LinearLayout) view;
        return new AddViewHolder(addLayout);
    }

    /**
     * Rows with blank symbols are skipped and the kept symbols are trimmed, in items order. For
     * example, rows " AAPL " (on) and "" give one alert: "AAPL", enabled.
     */
    public final ArrayList buildCriteriaList() {
        ArrayList result = new ArrayList();
        for (CriteriaItem item : (ArrayList<CriteriaItem>) this.items) {
            if (!TextUtils2.isBlank(item.symbol)) {
                StockSummaryAlert alert = new StockSummaryAlert();
                alert.setSymbol(item.symbol.trim());
                alert.setEnable(item.enabled);
                result.add(alert);
            }
        }
        return result;
    }

    /**
     * Any difference in size counts as a change. Otherwise rows are compared with the baseline
     * index by index, so a reorder also counts. Blank symbols compare as "" and others are
     * trimmed, so " X" equals "X" and null equals "  ".
     */
    public final boolean hasChanges() {
        ArrayList arrayList = this.savedItems;
        int savedSize = arrayList.size();
        ArrayList arrayList2 = this.items;
        int currentSize = arrayList2.size();
        if (savedSize != currentSize) {
            return true;
        }
        int i = 0;
        while (true) {
            int currentSize2 = arrayList2.size();
            if (i < currentSize2) {
                StockSummaryAlert savedAlert = (StockSummaryAlert) arrayList.get(i);
                CriteriaItem currentItem = (CriteriaItem) arrayList2.get(i);
                String savedSymbol = TextUtils2.isBlank(savedAlert.getSymbol()) ? "" : savedAlert.getSymbol().trim();
                String currentSymbol = TextUtils2.isBlank(currentItem.symbol) ? "" : currentItem.symbol.trim();
                boolean symbolEquals = savedSymbol.equals(currentSymbol);
                // savedEnable is 1 when the saved and current flags match.
                int savedEnable = savedAlert.isEnable() == currentItem.enabled ? 1 : 0;
                if (symbolEquals && savedEnable != 0) {
                    i++;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Does nothing without a fragment. Otherwise it appends "*" to the criteria title when
     * hasChanges is true; the fragment's titleText must be set.
     */
    public final void updateTitle() {
        StockSummaryCriteriaFragment fragment = this.fragment;
        if (fragment != null) {
            boolean changed = hasChanges();
            StringBuilder sb = new StringBuilder();
            sb.append(fragment.getString(R.string.noti_alert_criteria));
            sb.append(changed ? "*" : "");
            fragment.titleText.setText(sb.toString());
        }
    }

    /**
     * Only replaces the data; refreshing the list is left to the caller.
     */
    public final void setItems(List<StockSummaryAlert> list) {
        ArrayList savedItems = this.savedItems;
        savedItems.clear();
        // The baseline holds the same alert objects as the list passed in, since addAll copies
        // references.
        savedItems.addAll(list);
        ArrayList items = this.items;
        items.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            StockSummaryAlert alert = (StockSummaryAlert) it.next();
            String symbol = alert.getSymbol();
            boolean enabled = alert.isEnable();
            // The int constructor leaves editing false, so loaded rows show as plain symbols until
            // edited.
            CriteriaItem item = new CriteriaItem(0);
            item.symbol = symbol;
            item.enabled = enabled;
            items.add(item);
        }
    }
}
