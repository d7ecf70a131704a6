/*
 * Lists stock screeners, showing each StockItem's title, stock count, tags and image loaded with
 * Glide, plus a follow icon. The icon depends on the session's notification setting and on the
 * item's followed flag, which a one-time entry in followOverrides can replace for the next bind of
 * that item.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.model6.StockItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.view.StockScreenDetailTag;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.Map;

import app.analytics.AlertSettings;

import app.session2.Session;


public final class StockScreenerListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Keyed by StockItem id; must be assigned before the first bind, since onBindViewHolder reads
     * it without a null check.
     */
    public Map<String, Boolean> followOverrides;

    public ArrayList<StockItem> items;

    public StockScreenerListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.screener_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AlertSettings settings = Session.getInstance().dataCache.getNotificationMobileSetting();
        StockItem item = items.get(position);

        viewHolder.name.setText(item.title);
        // Every "?" in the resource string is replaced by the count, so for 12 stocks each "?"
        // becomes "12".
        viewHolder.numberStockFound.setText(AppContextHolder.getString(R.string.stock_screener_stock_found).replace("?", "" + item.numberOfStocks));

        viewHolder.tags.setTags(item);

        boolean follow = item.followed;
        Boolean value = followOverrides.get(item.id);
        // An override is consumed on use: it is removed, so later binds of the same item fall back
        // to item.followed.
        if (value != null) {
            followOverrides.remove(item.id);
            follow = value;
        }

        // Shown only when notifications are on and the item counts as followed; either being false
        // hides it.
        viewHolder.imageFollow.setVisibility(settings.getNotification() && follow ? View.VISIBLE : View.GONE);

        // The placeholder shows while the image loads; centerCrop fills the image view.
        Glide.with(context)
                .load(item.img)
                .centerCrop()
                .placeholder(R.drawable.ic_pagemenu_screener)
                .into(viewHolder.image);

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.screener_image)
        ImageView image;

        @BindView(R.id.screener_name)
        TextView name;

        @BindView(R.id.number_stock_found)
        TextView numberStockFound;

        @BindView(R.id.tags)
        StockScreenDetailTag tags;

        @BindView(R.id.image_follow)
        ImageView imageFollow;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
