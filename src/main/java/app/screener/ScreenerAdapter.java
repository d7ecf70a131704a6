/*
 * RecyclerView adapter that lists screener items followed by one trailing add row. Positions below
 * screeners.size() are view type 0 and are bound to a title and description in the adapter's
 * typeface; the last position is type 1, which is inflated but never bound. The list field is
 * public and has no setter that notifies, so code that changes it must refresh the adapter itself.
 */
package app.screener;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

import app.model6.ItemInfo;

public final class ScreenerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ItemInfo> screeners = new ArrayList<>();
    public final Typeface typeface;

    public ScreenerAdapter(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final int getItemCount() {
        // One extra row for the add item: three screeners give a count of 4, and an empty list
        // still shows the add row.
        return screeners.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // With three screeners, positions 0 to 2 are type 0 and position 3 is type 1.
        return (position >= screeners.size()) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only type 0 rows read from the list, which keeps screeners.get from reading past the end
        // at the add row's position.
        if (getItemViewType(position) == 0) {
            ItemInfo item = screeners.get(position);
            ScreenerViewHolder holder = (ScreenerViewHolder) viewHolder;
            holder.name.setText(item.getTitle());
            holder.description.setText(item.getDescription());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_my_screener, parent, false);
            int id = R.id.screener_description;
            StreamingTextView description = ViewBindings.findChildViewById(view, R.id.screener_description);
            // id records which view was looked up last, so the exception below names the missing
            // one. The assignment inside the condition switches it to screener_name before that
            // lookup, and the test against 0 always passes for a real resource id.
            if (description != null && (id = R.id.screener_name) != 0) {
                AutofitTextView name = ViewBindings.findChildViewById(view, R.id.screener_name);
                if (name != null) {
                    // The root is cast to LinearLayout, so item_my_screener needs a LinearLayout
                    // as its root.
                    ScreenerViewHolder holder = new ScreenerViewHolder((LinearLayout) view);
                    holder.name = name;
                    holder.description = description;
                    Typeface typeface = this.typeface;
                    name.setTypeface(typeface);
                    holder.description.setTypeface(typeface);
                    return holder;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        View view = inflater.inflate(R.layout.item_my_screener_add, parent, false);
        // screener_image is only checked for presence; the holder keeps no reference to it.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.screener_image)) != null) {
            // The root is cast to RelativeLayout, so item_my_screener_add needs a RelativeLayout
            // as its root.
            return new AddScreenerViewHolder((RelativeLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.screener_image)));
    }

    public final class AddScreenerViewHolder extends RecyclerView.ViewHolder {
        public AddScreenerViewHolder(View paramView) {
            super(paramView);
        }
    }

    public final class ScreenerViewHolder extends RecyclerView.ViewHolder {
        public AutofitTextView name;
        public StreamingTextView description;

        public ScreenerViewHolder(View view) {
            super(view);
        }
    }
}
