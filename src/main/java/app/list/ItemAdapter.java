/*
 * RecyclerView adapter that shows SectionItem entries as centered text rows. onCreateViewHolder
 * inflates item_center and stores its text view in the holder. onBindViewHolder sets the item's
 * header text and background drawable. items is filled from outside, and callers invoke
 * notifyDataChanged afterwards to redraw.
 */
package app.list;

import com.brabetix.streaming.R;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;


import app.table.ListItemText;
import app.table.SectionItem;

import androidx.core.content.ContextCompat;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Raw list. onBindViewHolder casts each element to SectionItem, so any other type fails with
     * ClassCastException when its row is bound.
     */
    public ArrayList items;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView label;

        public ItemViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SectionItem section = (SectionItem) items.get(position);
        final ListItemText header = section.header;
        holder.label.setText(header.text);
        // Set background drawable
        Drawable backgroundColor = ContextCompat.getDrawable(holder.itemView.getContext(), section.background);
        holder.itemView.setBackground(backgroundColor);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center, parent, false);
        int textView = R.id.textView;
        // Looking the view up here fails fast, naming the missing id, if the layout lacks
        // textView.
        AppCompatTextView label = ViewBindings.findChildViewById(view, textView);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(textView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout layout = (LinearLayout) view;
        ItemViewHolder holder = new ItemViewHolder(layout);
        holder.label = label;
        return holder;
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
