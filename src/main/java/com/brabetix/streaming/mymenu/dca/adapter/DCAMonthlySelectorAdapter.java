/*
 * Shows 31 rows numbered 1 to 31 and gives the row equal to selectedDay a rounded background. Each
 * row is a DateItem whose constructor has ButterKnife fill its date view from the inflated
 * item_date layout.
 */
package com.brabetix.streaming.mymenu.dca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import appcontext.AppContextHolder;

public final class DCAMonthlySelectorAdapter extends RecyclerView.Adapter {

    /**
     * Day from 1 to 31 to highlight. A value outside that range highlights no row, and a change
     * appears only when rows are bound again.
     */
    public int selectedDay;

    public DCAMonthlySelectorAdapter(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false);
        return new DateItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateItem item = (DateItem) holder;
        // Positions are zero-based, so selectedDay 15 highlights position 14.
        int date = position + 1;

        boolean isSelected = selectedDay == date;
        if (isSelected) {
            item.date.setBackground(AppContextHolder.getInstance().context.getDrawable(R.drawable.rounded_textview));
        } else {
            // The background is cleared on purpose because a recycled holder may still carry the
            // highlight it had for another day.
            item.date.setBackground(null);
        }
        item.date.setText(String.valueOf(date));
    }

    @Override
    public int getItemCount() {
        return 31;
    }

    public static class DateItem extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView date;

        public DateItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
