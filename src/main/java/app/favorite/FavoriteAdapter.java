/*
 * Lists selection groups, each as a row with its name, member count out of 50 and a checked or
 * unchecked icon that shows whether currentUser is in the group. A group that already holds 50
 * entries without currentUser is drawn disabled and dimmed. A group that holds currentUser stays
 * enabled, so the entry can still be taken out. Clicking a row hands the group and its position to
 * FavoriteClickListener, which toggles membership and asks for that row to be rebound. Both public
 * fields must be set before the list is laid out, because getItemCount reads items directly.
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

import app.account4.SelectionGroup;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import java.util.ArrayList;

public final class FavoriteAdapter extends RecyclerView.Adapter {

    /**
     * The value whose membership is tested in every group; it is read again on each bind, so
     * changing it needs a refresh.
     */
    public String currentUser;
    public ArrayList<SelectionGroup> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
        FavoriteViewHolder holder = (FavoriteViewHolder) _holder;
        SelectionGroup item = this.items.get(_position);

        String user = currentUser;

        // For example, a group named "Tech" with 12 entries shows "Tech (12/50)".
        String title = item.name + " (" + item.items.size() + "/50)";
        holder.titleText.setText(title);

        // The row is enabled below the limit of 50, or when it already contains the value; for
        // example, 50 entries without it give a disabled row drawn at alpha 0.33, while 50 entries
        // with it give a normal row.
        boolean enabled = item.items.size() < 50 || item.items.contains(user);
        holder.favoriteLayout.setEnabled(enabled);

        if (enabled) {
            holder.favoriteLayout.setAlpha(1.0f);
        } else {
            holder.favoriteLayout.setAlpha(0.33f);
        }

        if (item.items.contains(user)) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_checked);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_unchecked);
        }

        // The position is taken at bind time and kept by the listener as the row to refresh.
        holder.favoriteLayout.setOnClickListener(new FavoriteClickListener(this, item, _position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_favorite, parent, false);

        int id = R.id.divider;
        // The divider only has to exist; it is not stored in the holder.
        if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
            id = R.id.imgSelected;
            AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(view, R.id.imgSelected);
            if (favoriteIcon != null) {
                id = R.id.layoutFavorite;
                ConstraintLayout layoutFavorite = ViewBindings.findChildViewById(view, R.id.layoutFavorite);
                if (layoutFavorite != null) {
                    id = R.id.tvTitleName;
                    AppCompatTextView tvTitleName = ViewBindings.findChildViewById(view, R.id.tvTitleName);
                    if (tvTitleName != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        FavoriteViewHolder viewHolder = new FavoriteViewHolder(root);
                        viewHolder.favoriteLayout = layoutFavorite;
                        viewHolder.favoriteIcon = favoriteIcon;
                        viewHolder.titleText = tvTitleName;
                        return viewHolder;
                    }
                }
            }
        }
        String msg = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }


    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout favoriteLayout;
        public AppCompatImageView favoriteIcon;
        public AppCompatTextView titleText;

        public FavoriteViewHolder(View view) {
            super(view);
        }
    }
}
