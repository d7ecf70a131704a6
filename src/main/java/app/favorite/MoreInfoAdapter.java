/*
 * Shows a list of InfoLink entries as titled rows in the more-info dialog. onCreateViewHolder
 * checks that the divider, selection image, row layout and title exist, and keeps only the layout
 * and title. onBindViewHolder sets the title and attaches an ActionClickListener of kind 0. That
 * listener reads favoriteManager to find the dialog, dismisses it and opens the link. items has to
 * be assigned before the list is laid out, since getItemCount reads its size.
 */
package app.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quotedata.InfoLink;

import androidx.viewbinding.ViewBindings;
import com.google.firebase.perf.config.ScreenHolder;
import com.brabetix.streaming.R;

import java.util.ArrayList;

public final class MoreInfoAdapter extends RecyclerView.Adapter {

    public ArrayList<InfoLink> items;
    /**
     * Read by ActionClickListener when a row is clicked; left null, clicks do nothing.
     */
    public ScreenHolder favoriteManager;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
        MoreInfoViewHolder holder = (MoreInfoViewHolder) _holder;
        InfoLink item = this.items.get(_position);

        holder.moreInfoTitle.setText(item.title);
        // Kind 0 with this adapter as target makes the click dismiss the dialog and open the
        // item's URL.
        holder.moreInfoLayout.setOnClickListener(new ActionClickListener(0, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_more_info, viewGroup, false);

        int id = R.id.divider;
        // The divider and the selection image are only checked for presence; neither is kept in
        // the holder.
        if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
            id = R.id.imgSelected;
            if (ViewBindings.findChildViewById(view, R.id.imgSelected) != null) {
                id = R.id.layoutMoreInfo;
                ConstraintLayout moreInfoLayout = ViewBindings.findChildViewById(view, R.id.layoutMoreInfo);
                if (moreInfoLayout != null) {
                    id = R.id.tvTitleName;
                    AppCompatTextView moreInfoTitle = ViewBindings.findChildViewById(view, R.id.tvTitleName);
                    if (moreInfoTitle != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        MoreInfoViewHolder viewHolder = new MoreInfoViewHolder(root);
                        viewHolder.moreInfoLayout = moreInfoLayout;
                        viewHolder.moreInfoTitle = moreInfoTitle;
                        return viewHolder;
                    }
                }
            }
        }
        String msg = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static final class MoreInfoViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout moreInfoLayout;
        public AppCompatTextView moreInfoTitle;

        public MoreInfoViewHolder(View view) {
            super(view);
        }
    }
}
