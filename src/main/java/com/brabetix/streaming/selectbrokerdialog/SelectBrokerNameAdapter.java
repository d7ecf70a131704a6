/*
 * Displays a flat list of BrokerItem rows in a RecyclerView, choosing one of three row layouts
 * from each item's viewType and filling it in onBindViewHolder. The owner sets items after
 * construction. Header rows show only a name. Remembered-account rows show broker name, username,
 * logo and a check mark, and broker rows show name, logo and check mark. Tapping a non-header row
 * passes its item to the listener, which keeps account picks apart from broker picks.
 */
package com.brabetix.streaming.selectbrokerdialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import renmevio.BrokerItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Shows headers, remembered accounts and brokers in one list; each BrokerItem's type picks its
 * row layout and binding.
 */
public final class SelectBrokerNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the item of a tapped row: broker rows call onBrokerSelected, remembered-account
     * rows call onRememberedAccountSelected, and headers call neither.
     */
    public interface RenmeVioListener {
        void onBrokerSelected(BrokerItem item);
        void onRememberedAccountSelected(BrokerItem item);
    }

    public final RenmeVioListener listener;
    public final Context context;
    /**
     * Set by the caller after construction; while it is null the adapter reports zero rows.
     */
    public ArrayList<BrokerItem> items;

    public SelectBrokerNameAdapter(Activity context, RenmeVioListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position's layout comes from its stored item, so items must be set before any row
        // is requested.
        return items.get(position).viewType;
    }

    // View types: 0 = header, 1 = remembered account, anything else = broker
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Example: an item with viewType 2 passes both checks and gets the broker body layout.
        if (viewType == 0) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.item_select_broker_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1){
            View view = inflater.inflate(R.layout.item_select_remmember_account, parent, false);
            return new ItemRememberAccountViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_select_broker_body, parent, false);
            return new ItemBrokerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type checks below reuse getItemViewType, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        BrokerItem item = items.get(position);
        if(getItemViewType(position) == 0){
            ((HeaderViewHolder)holder).tvHeader.setText(item.name);
        }else if(getItemViewType(position) == 1){
            ItemRememberAccountViewHolder AccountViewHolder = (ItemRememberAccountViewHolder)holder;
            AccountViewHolder.tvBrokerName.setText(item.name);
            AccountViewHolder.tvUsername.setText(item.username);
            // Rows are recycled, so the check mark is set both ways; otherwise a previous item's
            // state could show.
            if (item.selected) {
                AccountViewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                AccountViewHolder.checkIcon.setVisibility(View.GONE);
            }
            // Loads the logo from its file path into the row image, letting Glide use both its
            // disk and memory caches.
            Glide.with(context)
                    .load(item.logoPath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .into(AccountViewHolder.ivLogo);

            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            AccountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onRememberedAccountSelected(item);
                }
            });
        }else{
            ItemBrokerViewHolder accountViewHolder = (ItemBrokerViewHolder)holder;
            accountViewHolder.tvBrokerName.setText(item.name);
            if (item.selected) {
                accountViewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                accountViewHolder.checkIcon.setVisibility(View.GONE);
            }
            // Same per-bind replacement as the account row, but it reports a broker pick.
            accountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onBrokerSelected(item);
                }
            });
            Glide.with(context)
                    .load(item.logoPath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .into(accountViewHolder.ivLogo);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_header) TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemRememberAccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_broker_name) TextView tvBrokerName;
        @BindView(R.id.text_username) TextView tvUsername;
        @BindView(R.id.image_logo) ImageView ivLogo;
        @BindView(R.id.icon_check) ImageView checkIcon;

        public ItemRememberAccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemBrokerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_broker_name) TextView tvBrokerName;
        @BindView(R.id.image_logo) ImageView ivLogo;
        @BindView(R.id.icon_check) ImageView checkIcon;

        public ItemBrokerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
