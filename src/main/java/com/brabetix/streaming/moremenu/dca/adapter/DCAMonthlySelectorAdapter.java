/*
 * Drives a fixed 31-row day-of-month picker. Each row shows its day number, and only the row
 * matching selectedDay gets a rounded background. Changing selectedDay has no visible effect until
 * the rows are rebound.
 */
package com.brabetix.streaming.moremenu.dca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import appcontext.AppContextHolder;

public final class DCAMonthlySelectorAdapter extends RecyclerView.Adapter {

    /**
     * The selected day is 1-based, matching the labels. A value outside 1 to 31 highlights no row.
     */
    public int selectedDay;

    public DCAMonthlySelectorAdapter(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public int getItemCount() {
        // The list always has 31 rows, whatever the month, so this picks a day number rather than
        // a calendar date.
        return 31;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateItem item = (DateItem) holder;
        // Positions are 0-based and days 1-based. For example, position 0 shows "1" and position
        // 30 shows "31".
        int day = position + 1;
        boolean selectedDate = selectedDay == day;
        if (selectedDate) {
            item.date.setBackground(AppContextHolder.getInstance().context.getDrawable(R.drawable.rounded_textview));
        } else {
            // The background is cleared explicitly because holders are recycled. Without this, a
            // row reused from the selected day would keep its highlight.
            item.date.setBackground(null);
        }
        item.date.setText(String.valueOf(day));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false);
        return new DateItem(view);
    }

    public static class DateItem extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;

        public DateItem(View itemView) {
            super(itemView);
            // The DateItem view binding fills date during this call, so it is set before any bind
            // happens.
            ButterKnife.bind(this, itemView);
        }
    }
}
