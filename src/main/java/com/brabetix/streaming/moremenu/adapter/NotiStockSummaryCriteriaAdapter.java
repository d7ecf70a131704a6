/*
 * Drives an editable list of stock summary alert criteria: a header row, one row per CriteriaRow,
 * and an add row while fewer than MAX_ROWS criteria exist. setCriteria copies the saved alerts
 * into originalCriteria and into editable rows, the row listeners work on editableCriteria,
 * hasChanges compares the two lists, and buildCriteria turns the editable rows back into
 * StockSummaryAlert objects. notifyChangeState reports the result of hasChanges to the listener.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.notification.NotiStockSummaryCriteriaFragment;

import addaction.AddClickListener;

import criteriaaction.CheckChangeListener;
import criteriaaction.ClickHandler;
import criteriaaction.DeleteClickListener;

import rowaction.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import app.analytics.StockSummaryAlert;

import com.brabetix.streaming.util.TextUtils2;

public final class NotiStockSummaryCriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int VIEW_HEADER = 1;
    private final static int VIEW_STOCK = 2;
    private final static int VIEW_ADD = 3;
    /**
     * Limit on criteria rows; at this count getItemCount leaves out the add row.
     */
    private final static int MAX_ROWS = 10;

    /**
     * Mutable UI state of one criteria row; editing selects between the read-only symbol and the
     * editable symbol with its delete icon.
     */
    public static final class CriteriaRow {
        public String symbol;
        public boolean checked;
        public boolean editing;

        /**
         * Used for a newly added row: checked and in edit mode, with a null symbol.
         */
        public CriteriaRow() {
            checked = true;
            editing = true;
        }

        /**
         * Used for loaded criteria; editing stays false, so these rows start read-only.
         */
        public CriteriaRow(String symbol, boolean checked) {
            this.symbol = symbol;
            this.checked = checked;
        }


    }

    /**
     * Snapshot from the last setCriteria call, kept only for hasChanges to compare against.
     */
    public final ArrayList<StockSummaryAlert> originalCriteria = new ArrayList<>();
    public final ArrayList<CriteriaRow> editableCriteria = new ArrayList<>();

    public OnCriteriaChangeListener listener;

    @Override
    public final int getItemCount() {
        // Example: 3 rows give 3 + 1 add + 1 header = 5; 10 rows give 10 + 1 header = 11, with no
        // add row.
        int count = editableCriteria.size();
        // the add row is shown only while below the limit
        if (count < MAX_ROWS) {
            count++;
        }
        // header row
        count++;
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the header and position p maps to editableCriteria index p - 1; anything
        // past the last row is the add row.
        if (position == 0) {
            return VIEW_HEADER;
        } else if (position - 1 < editableCriteria.size()) {
            return VIEW_STOCK;
        } else {
            return VIEW_ADD;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_STOCK) {
            View view = inflater.inflate(R.layout.item_stock_summary_criteria, parent, false);
            return new StockHolder(view);
        } else if (viewType == VIEW_HEADER) {
            View view = inflater.inflate(R.layout.item_stock_summary_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_stock_summary_add, parent, false);
            return new AddHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof StockHolder) {
            // Offset by one for the header row at position 0.
            final int index = position - 1;
            StockHolder holder = (StockHolder) viewHolder;
            final CriteriaRow row = editableCriteria.get(index);
            // Listeners are created anew on each bind so a recycled holder always refers to the
            // row and index it now shows.
            holder.itemView.setOnClickListener(new ActionClickListener(1, this, row));
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, row));
            holder.editSymbol.setOnClickListener(new DeleteClickListener(this, index, 0));
            holder.imgDelete.setOnClickListener(new ClickHandler(this, index, 0));

            holder.checkBox.setChecked(row.checked);
            holder.txtSymbol.setText(row.symbol);
            holder.editSymbol.setText(row.symbol);

            if (row.editing) {
                holder.txtSymbol.setVisibility(View.GONE);
                holder.editSymbol.setVisibility(View.VISIBLE);
                holder.imgDelete.setVisibility(View.VISIBLE);
            } else {
                holder.txtSymbol.setVisibility(View.VISIBLE);
                holder.editSymbol.setVisibility(View.GONE);
                holder.imgDelete.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof AddHolder) {
            viewHolder.itemView.setOnClickListener(new AddClickListener(this, 1));
        }
    }

    public interface OnCriteriaChangeListener {
    }

    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class AddHolder extends RecyclerView.ViewHolder {
        public AddHolder(View itemView) {
            super(itemView);
        }

    }

    public static class StockHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        @BindView(R.id.txt_symbol)
        TextView txtSymbol;

        @BindView(R.id.edit_symbol)
        TextView editSymbol;

        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public StockHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Skips rows whose symbol TextUtils2.isBlank reports as blank and trims the rest, so " AB " is
     * saved as "AB" with the row's checked state as its enabled flag.
     */
    public final ArrayList<StockSummaryAlert> buildCriteria() {
        ArrayList<StockSummaryAlert> result = new ArrayList<>();
        for (CriteriaRow ar : editableCriteria) {
            if (!TextUtils2.isBlank(ar.symbol)) {
                StockSummaryAlert row = new StockSummaryAlert();
                row.setSymbol(ar.symbol.trim());
                row.setEnable(ar.checked);
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Returns true when the lists differ in length or any pair at the same index differs in
     * trimmed symbol or enabled flag; blank symbols compare as empty, so an original "AB" against
     * an edited " AB " with the same flag counts as unchanged.
     */
    public final boolean hasChanges() {
        if (originalCriteria.size() != editableCriteria.size()) {
            return true;
        }
        // Sizes are equal here, so originalCriteria.get(ii) stays in range.
        for (int ii = 0, size = editableCriteria.size(); ii < size; ii++) {
            StockSummaryAlert oc = originalCriteria.get(ii);
            CriteriaRow ar = editableCriteria.get(ii);
            String oldSymbol = TextUtils2.isBlank(oc.getSymbol()) ? "" : oc.getSymbol().trim();
            String newSymbol = TextUtils2.isBlank(ar.symbol) ? "" : ar.symbol.trim();
            boolean symbolEquals = oldSymbol.equals(newSymbol);
            boolean checkedEquals = (oc.isEnable() == ar.checked);
            if (!symbolEquals || !checkedEquals) {
                return true;
            }
        }
        return false;
    }

    public final void notifyChangeState() {
        // The listener must be a NotiStockSummaryCriteriaFragment, because it is cast to one to
        // pass hasChanges to updateTitle.
        if (listener != null) {
            ((NotiStockSummaryCriteriaFragment) listener).updateTitle(hasChanges());
        }
    }

    /**
     * Replaces both lists from criteria; the new rows start read-only, so hasChanges returns false
     * right after this call.
     */
    public final void setCriteria(List<StockSummaryAlert> criteria) {
        originalCriteria.clear();
        originalCriteria.addAll(criteria);
        editableCriteria.clear();
        for (StockSummaryAlert cr : criteria) {
            editableCriteria.add(new CriteriaRow(cr.getSymbol(), cr.isEnable()));
        }
    }

}
