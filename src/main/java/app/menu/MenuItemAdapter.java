/*
 * Binds a list of entries into menu rows, each showing an icon, a title and an optional badge. An
 * icon comes from a positive resource id on the entry or, failing that, from a bitmap looked up by
 * the entry's subtitle in the session's cached bitmaps and loaded with Glide. Each row's click
 * goes to a listener built from this adapter and the row position, and the owner sets the
 * adapter's callbacks field.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import message.HostRef;
import app.model2.NewsItem;
import app.session2.Session;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.request.RequestOptions;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;

import java.util.List;

public final class MenuItemAdapter extends RecyclerView.Adapter {
    /**
     * Host assigned by the owner after construction; binding never reads it.
     */
    public HostRef callbacks;
    public final List<NewsItem> items;

    public MenuItemAdapter(List<NewsItem> list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
        NewsItem newsItem = this.items.get(i);
        int iconRes = newsItem.id;
        // An id of zero or less means no bundled icon, so the cached bitmap path is used instead.
        if (iconRes > 0) {
            menuItemViewHolder.icon.setImageResource(iconRes);
        } else {
            try {
                Bitmap bitmap = (Bitmap) Session.getInstance().searchHistory.bitmapCache.get(newsItem.subtitle);
                Glide.with(menuItemViewHolder.icon.getContext()).load(bitmap)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .placeholder(R.drawable.ic_pagemenu_default).centerCrop().into(menuItemViewHolder.icon);
            } catch (Exception e) {
                // Any failure in the lookup or the Glide setup, such as the cast, falls back to
                // the default icon.
                menuItemViewHolder.icon.setImageResource(R.drawable.ic_pagemenu_default);
            }
        }
        menuItemViewHolder.title.setText(newsItem.symbol);
        // A hidden badge takes no space.
        menuItemViewHolder.badge.setVisibility(TwoFaRequests.hasUnseenBadge(menuItemViewHolder.badge.getContext(), newsItem) ? View.VISIBLE : View.GONE);
        // The position is captured at bind time, so the listener keeps the index from the last
        // bind.
        menuItemViewHolder.itemView.setOnClickListener(new MenuItemClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pagemenu_menu, viewGroup, false);
        // missingId tracks the view currently being looked up, so the exception names the first
        // one absent; if img_menu is found but tv_badge is not, the message names tv_badge.
        int missingId = R.id.img_menu;
        AppCompatImageView iconView = ViewBindings.findChildViewById(view, R.id.img_menu);
        if (iconView != null) {
            missingId = R.id.tv_badge;
            AppCompatTextView badgeView = ViewBindings.findChildViewById(view, R.id.tv_badge);
            if (badgeView != null) {
                missingId = R.id.tv_menu;
                AppCompatTextView titleView = ViewBindings.findChildViewById(view, R.id.tv_menu);
                if (titleView != null) {
                    // The root of item_pagemenu_menu must be a ConstraintLayout, or this cast
                    // fails.
                    MenuItemViewHolder menuItemViewHolder = new MenuItemViewHolder((ConstraintLayout) view);
                    menuItemViewHolder.icon = iconView;
                    menuItemViewHolder.title = titleView;
                    menuItemViewHolder.badge = badgeView;
                    return menuItemViewHolder;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView badge;
        public AppCompatImageView icon;
        public AppCompatTextView title;

        public MenuItemViewHolder(View view) {
            super(view);
        }
    }
}
