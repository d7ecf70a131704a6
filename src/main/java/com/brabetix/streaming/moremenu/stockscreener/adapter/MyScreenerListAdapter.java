/*
 * Feeds a RecyclerView with one row per saved screener, followed by a single trailing row for
 * adding a screener. Rows before the end of the list use view type 0 and show the item's title and
 * description in the adapter's typeface. The final position uses view type 1 and binds nothing.
 * The screener list is public and read on every call, so a caller that changes it must notify the
 * adapter itself.
 */
package com.brabetix.streaming.moremenu.stockscreener.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model6.ItemInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;

public final class MyScreenerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Typeface typeface;
    /**
     * Starts empty, so the adapter then shows only the add row.
     */
    public ArrayList<ItemInfo> screeners = new ArrayList<>();

    public MyScreenerListAdapter(Typeface typeface){
        this.typeface = typeface;
    }

    // One extra row at the end for the "add screener" item
    @Override
    public int getItemCount() {
        // With 3 screeners this returns 4: positions 0 to 2 are screeners and position 3 is the
        // add row.
        return screeners.size() + 1;
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 0 is used only for positions that index into screeners; every later position, here
        // only the last one, gets type 1.
        return (position < screeners.size()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Add rows have no data to bind, so only type 0 rows read from the list.
        if (getItemViewType(position) == 0) {
            final ItemInfo item = screeners.get(position);
            final ScreenerViewHolder screenerViewHolder = (ScreenerViewHolder) holder;
            screenerViewHolder.screenerName.setText(item.getTitle());
            screenerViewHolder.screenerDescription.setText(item.getDescription());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The viewType comes from getItemViewType, so 0 gets the screener layout and any other
        // value gets the add-row layout.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_screener, parent, false);
            return new ScreenerViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_screener_add, parent, false);
            return new AddItemViewHolder(view);
        }
    }

    /**
     * Declared as a non-static inner class so the constructor can read the adapter's typeface; the
     * fields are bound before the typeface is applied.
     */
    public class ScreenerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.screener_name)
        public StreamingTextView screenerName;
        @BindView(R.id.screener_description)
        public StreamingTextView screenerDescription;

        public ScreenerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            screenerName.setTypeface(typeface);
            screenerDescription.setTypeface(typeface);
        }
    }

    /**
     * Holds the inflated add-row layout and binds no views.
     */
    public final class AddItemViewHolder extends RecyclerView.ViewHolder {

        public AddItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
