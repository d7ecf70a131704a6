/*
 * Shows the day numbers 1 to 31 and highlights the one equal to the public selectedDay field with
 * a rounded drawable background. onCreateViewHolder inflates each row and caches its day text view
 * in a DateViewHolder, and onBindViewHolder writes the number and picks the background for each
 * position.
 */
package app.dca.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public final class DateAdapter extends RecyclerView.Adapter {
    /**
     * Day to highlight, counted from 1; a value outside 1 to 31, such as the default 0, highlights
     * no row.
     */
    public int selectedDay;

    @Override
    public final int getItemCount() {
        return 31;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder dateHolder = (DateViewHolder) holder;
        // Positions start at 0, so position 4 shows day 5 and gets the highlight when selectedDay
        // is 5.
        int dayValue = position + 1;
        if (this.selectedDay == dayValue) {
            dateHolder.dayText.setBackground(AppContextHolder.getInstance().context.getDrawable(R.drawable.rounded_textview));
        } else {
            // Clearing the background matters because a recycled holder may still carry the
            // highlight from the day it showed before.
            dateHolder.dayText.setBackground(null);
        }
        dateHolder.dayText.setText(String.valueOf(dayValue));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false);

        TextView dateText = ViewBindings.findChildViewById(itemView, R.id.date);
        if (dateText == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.date);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout layout = (LinearLayout) itemView;
        DateAdapter.DateViewHolder vh = new DateAdapter.DateViewHolder(layout);
        vh.dayText = dateText;
        return vh;
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;

        public DateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
