/*
 * Shows the items of one menu section as rows with an icon, a title and an optional badge. The
 * section adapter creates one instance per bound section, passing that section's children and its
 * own click listener. Each bind picks the icon from a drawable id or from a cached bitmap, sets
 * the title, decides whether the badge shows, and attaches a click listener that carries this
 * adapter and the row position.
 */
package com.brabetix.streaming.moremenu.pagemenu.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;

import i8.DeleteClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.model2.NewsItem;

import app.session2.Session;

import qa.PageMenuListener;

import com.bumptech.glide.request.RequestOptions;

public final class PageMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is used as given and read on each count and bind, so changing it needs a matching
     * notify call.
     */
    public final List<NewsItem> items;

    public PageMenuListener clickListener;

    public PageMenuAdapter(List<NewsItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_pagemenu_menu, parent, false);
        return new PageMenuAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PageMenuAdapter.MenuViewHolder menuHolder = (PageMenuAdapter.MenuViewHolder) holder;

        NewsItem item = items.get(position);

        // A positive id is treated as a drawable resource; zero or a negative value means the icon
        // is a bitmap kept in the session's bitmap cache under the item's subtitle.
        if(item.id > 0) {
            menuHolder.menuImageView.setImageResource(item.id);
        } else {
            // Any exception from the cache lookup, the Bitmap cast or starting the load, such as a
            // cache entry that is not a bitmap, falls back to the default icon.
            try {
                Bitmap logo = (Bitmap) Session.getInstance().searchHistory.bitmapCache.get(item.subtitle);
                Glide.with(menuHolder.menuImageView.getContext())
                        .load(logo)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .placeholder(R.drawable.ic_pagemenu_default)
                        .centerCrop()
                        .into(menuHolder.menuImageView);
            } catch (Exception e) {
                menuHolder.menuImageView.setImageResource(R.drawable.ic_pagemenu_default);
            }
        }

        menuHolder.menuTextView.setText(item.symbol);

        // The badge is hidden with GONE rather than INVISIBLE, so it takes no layout space when
        // there is nothing unseen.
        boolean showBadge = com.google.protobuf.TwoFaRequests.hasUnseenBadge(menuHolder.badgeTextView.getContext(), item);
        menuHolder.badgeTextView.setVisibility(showBadge ? View.VISIBLE : View.GONE);

        // The listener gets the position as it was at bind time, along with this adapter and the
        // code 2.
        menuHolder.itemView.setOnClickListener(new DeleteClickListener(this, position, 2));
    }

    @SuppressLint("NonConstantResourceId")
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_menu)
        public ImageView menuImageView;
        @BindView(R.id.tv_menu)
        public TextView menuTextView;
        @BindView(R.id.tv_badge)
        public TextView badgeTextView;

        public MenuViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
