/*
 * Shows the rows of a summary table, each a horizontal LinearLayout with one inflated cell per
 * column. columnWidths (ColumnSpec entries) sets how many cells a row holds and how wide each is,
 * and rows holds SummaryRow entries whose cells are CellValue objects. Filling a cell is delegated
 * to summaryView through onCellBound, and row clicks reach its onRowClick through
 * RowClickListener. summaryView must be set before holders are created, because each holder
 * captures it then.
 */
package app.list;

import com.brabetix.streaming.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.view.TableOptionSummaryView;

import java.util.ArrayList;


import app.table.CellValue;
import app.table.ColumnSpec;
import app.table.SummaryRow;

import androidx.core.content.ContextCompat;

import io.sentry.android.core.internal.debugmeta.a_2;

public final class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {
    public ArrayList columnWidths = new ArrayList();
    public ArrayList rows = new ArrayList();
    public TableOptionSummaryView summaryView;

    public interface SummaryListener {
        void onCellBound(View view, CellValue cellValue);

        void onRowClick(SummaryRow summaryRow);
    }

    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cells;
        public final SummaryListener listener;

        public SummaryViewHolder(a_2 binding, TableOptionSummaryView summaryListener) {
            super((LinearLayout) binding.e);
            cells = (LinearLayout) binding.f;
            listener = summaryListener;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        SummaryRow row = (SummaryRow) rows.get(position);
        ArrayList widths = columnWidths;
        View view = holder.itemView;
        // diff is how many cells the recycled row lacks (positive) or has in excess (negative)
        // compared with the column count. For example, 5 columns on a row holding 3 cells inflates
        // 2 more, and on one holding 7 removes 2.
        int diff = widths.size() - holder.cells.getChildCount();
        int i;
        if (diff > 0) {
            // Add views
            LayoutInflater from = LayoutInflater.from(holder.cells.getContext());
            i = 0;
            while (i < diff) {
                // Each new cell must contain all four child views before it is added; otherwise
                // the exception names the first id found missing.
                View cell = from.inflate(R.layout.item_side_child, holder.cells, false);
                // Each cell must contain all of its child views
                int missingId = R.id.sub_value_label_text_view;
                if (ViewBindings.findChildViewById(cell, missingId) != null) {
                    missingId = R.id.sub_value_layout;
                    if (ViewBindings.findChildViewById(cell, missingId) != null) {
                        missingId = R.id.sub_value_text_view;
                        if (ViewBindings.findChildViewById(cell, missingId) != null) {
                            missingId = R.id.value_text_view;
                            if (ViewBindings.findChildViewById(cell, missingId) != null) {
                                holder.cells.addView((LinearLayout) cell);
                                i++;
                                continue;
                            }
                        }
                    }
                }
                String resourceName = cell.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            // Remove views
            if (diff < 0) {
                for (i = 0; i < diff * -1; i++) {
                    // Every cell comes from the same layout, so trimming from the front is enough;
                    // the remaining cells are resized below.
                    holder.cells.removeViewAt(0);
                }
            }
        }
        Context context = view.getContext();
        // Set background
        holder.cells.setBackground(ContextCompat.getDrawable(holder.cells.getContext(), row.background));
        // Handle row click
        view.setOnClickListener(new RowClickListener(holder, row));

        // Only the first min(cells, values) columns are sized and filled, so surplus values in a
        // row aren't shown.
        int min = Math.min(holder.cells.getChildCount(), row.cells.size());
        for (i = 0; i < min; i++) {
            View child = holder.cells.getChildAt(i);
            // ColumnSpec width is in dp and is converted to pixels and truncated; 75 dp at density
            // 1.5 gives 112 px.
            child.getLayoutParams().width = (int) (((ColumnSpec) widths.get(i)).width * context.getResources().getDisplayMetrics().density);
            // Fill cell value
            CellValue value = (CellValue) row.cells.get(i);
            if (holder.listener != null) {
                holder.listener.onCellBound(child, value);
            }
        }
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_side, parent, false);
        int layout = R.id.layout;
        LinearLayout cells = ViewBindings.findChildViewById(headView, layout);
        if (cells == null) {
            String resourceName = headView.getResources().getResourceName(layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The holder captures summaryView now, so reassigning summaryView later reaches only
        // holders created afterwards.
        return new SummaryViewHolder(new a_2((LinearLayout) headView, cells, 3), summaryView);
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
