/*
 * Fills a list view with DataItem entries, picking per item between a header layout (when dataType
 * is 0) and a row layout that shows the name plus an optional "more" marker. The list passed to
 * the constructor is the only data source, and each row's id is simply its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import app.marketdata2.DataItem;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseAdapter {

    public final LayoutInflater inflater;

    public final List<DataItem> items;

    /**
     * The list is kept by reference, so the caller's later edits to it show up once the view is
     * refreshed.
     */
    public CategoryAdapter(Context context, ArrayList<DataItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override public final DataItem getItem(int position) {
        return items.get(position);
    }

    @Override public final long getItemId(int position) {
        return position;
    }

    @Override public final int getCount () {
        return items.size();
    }

    // Type 0 items are group headers; all others are selectable rows.
    @Override public final View getView(int pos, View view, ViewGroup parent) {
        DataItem item = getItem(pos);
        if(item.dataType == 0) {
            // A new view is inflated on every call and the recycled view argument is not used.
            // Because of this, a header never receives a view left over from an item row, or the
            // other way round.
            View child = inflater.inflate(R.layout.activity_category_list_head, parent, false);
            TextView name = ViewBindings.findChildViewById(child, R.id.cat_ls_group_name);
            if (name == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(child.getResources().getResourceName(R.id.cat_ls_group_name)));
            }
            LinearLayout layout = (LinearLayout) child;
            name.setText(item.name);
            return layout;
        }
        View child = inflater.inflate(R.layout.activity_category_list_item, parent, false);
        // As in the header branch, id holds the view currently being searched, so the exception at
        // the end names the one that was missing.
        int id = R.id.cat_ls_item_more;
        TextView more = ViewBindings.findChildViewById(child, R.id.cat_ls_item_more);
        if (more != null) {
            id = R.id.cat_ls_item_name;
            TextView name = ViewBindings.findChildViewById(child, R.id.cat_ls_item_name);
            if (name != null) {
                LinearLayout layout = (LinearLayout) child;
                name.setText(item.name);
                // INVISIBLE, unlike GONE, keeps the marker's space, so names stay aligned whether
                // or not an item has more.
                more.setVisibility(item.more ? View.VISIBLE : View.INVISIBLE);
                return layout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(child.getResources().getResourceName(id)));
    }
}
