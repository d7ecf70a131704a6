/*
 * Per-row click handler that forwards the SummaryRow it was built with to the holder's
 * SummaryListener, and does nothing when the holder has none.
 */
package app.list;

import android.view.View;

import app.table.SummaryRow;

public final class RowClickListener implements View.OnClickListener {
    public final SummaryAdapter.SummaryViewHolder holder;
    public final SummaryRow row;

    public RowClickListener(SummaryAdapter.SummaryViewHolder summaryViewHolder, SummaryRow summaryRow) {
        this.holder = summaryViewHolder;
        this.row = summaryRow;
    }

    @Override
    public final void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onRowClick(row);
        }
    }
}
