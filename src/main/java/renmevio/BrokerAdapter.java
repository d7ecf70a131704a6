/*
 * Shows a RecyclerView list of BrokerItem rows in three kinds chosen by each item's viewType: 0 is
 * a header, 1 a remembered account, and any other value a broker. onCreateViewHolder inflates the
 * layout for the kind and checks that its required child views exist, throwing a
 * NullPointerException naming the first one absent. onBindViewHolder fills name, username, check
 * mark and a Glide-loaded logo, and forwards clicks on account and broker rows to the dialog
 * listener. The owning dialog assigns items after construction; until then the list is empty.
 */
package renmevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import io.sentry.android.core.internal.debugmeta.a_2;

import java.util.ArrayList;

public final class BrokerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the clicks of account and broker rows; header rows never call it.
     */
    public final RenmeVioDialog listener;
    /**
     * Assigned from outside after construction; while null, getItemCount reports 0, so no other
     * method reads it.
     */
    public ArrayList<BrokerItem> items;
    public final Context context;
    
    /**
     * Row clicks end in these callbacks. RenmeVioDialog implements them and forwards them on.
     */
    public interface RenmeVioListener {
        void onRememberedAccountSelected(BrokerItem item);
        void onBrokerSelected(BrokerItem item);
        void refreshList();
    }

    public BrokerAdapter(RenmeVioDialog listener, FragmentActivity context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored viewType is passed straight to RecyclerView, so onCreateViewHolder gets the
        // same value and builds the matching holder type.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrokerItem item = items.get(position);

        // The holder casts below rely on onCreateViewHolder having built the matching holder class
        // for the same type value.
        if (getItemViewType(position) == 0) {
            // Header View
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.headerText.setText(item.name);
        } else if (getItemViewType(position) == 1) {
            // Remembered Account View
            AccountViewHolder accountHolder = (AccountViewHolder) holder;
            accountHolder.brokerNameText.setText(item.name);
            accountHolder.usernameText.setText(item.username);

            // The check icon is set both ways because a recycled holder may still show the
            // previous row's state.
            if (item.selected) {
                accountHolder.checkIcon.setVisibility(View.VISIBLE);
            } else  {
                accountHolder.checkIcon.setVisibility(View.GONE);
            }

            // Load logo using Glide
            com.bumptech.glide.Glide.with(context).load(item.logoPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).into(accountHolder.logoImage);

            // Handle click event
            accountHolder.itemView.setOnClickListener(v -> {
                listener.onRememberedAccountSelected(item);
            });
        } else {
            // Broker View
            BrokerViewHolder brokerHolder = (BrokerViewHolder) holder;
            brokerHolder.brokerNameText.setText(item.name);

            if (item.selected) {
                brokerHolder.checkIcon.setVisibility(View.VISIBLE);
            } else{
                brokerHolder.checkIcon.setVisibility(View.GONE);
            }

            // Handle click event
            brokerHolder.itemView.setOnClickListener(v -> {
                listener.onBrokerSelected(item);
            });

            com.bumptech.glide.Glide.with(context).load(item.logoPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).into(brokerHolder.logoImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            // Header View
            View view = inflater.inflate(R.layout.item_select_broker_header, parent, false);
            // missingId always names the next view to check, so the exception reports the first
            // required id that is absent; the header needs both text_header and the view with id
            // view.
            int missingId = R.id.text_header;
            TextView headerText = ViewBindings.findChildViewById(view, R.id.text_header);
            if (headerText != null) {
                missingId = R.id.view;
                if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                    a_2 binding = new a_2((LinearLayout) view, headerText, 1);
                    return new HeaderViewHolder(binding);
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // Starts at text_broker_name, the id reported when that lookup is the one that fails in
        // either row kind.
        int missingId = R.id.text_broker_name;
        // Remembered-account rows need the same three views as broker rows plus text_username.
        if (viewType == 1) {
            // Remembered Account View
            View view = inflater.inflate(R.layout.item_select_remmember_account, parent, false);
            ImageView checkIcon = ViewBindings.findChildViewById(view, R.id.icon_check);
            if (checkIcon != null) {
                ImageView logoImage = ViewBindings.findChildViewById(view, R.id.image_logo);
                if (logoImage != null) {
                    TextView brokerNameText = ViewBindings.findChildViewById(view, R.id.text_broker_name);
                    if (brokerNameText != null) {
                        missingId = R.id.text_username;
                        TextView usernameText = ViewBindings.findChildViewById(view, R.id.text_username);
                        if (usernameText != null) {
                            AccountViewHolder accountHolder = new AccountViewHolder((LinearLayout) view);
                            accountHolder.brokerNameText = brokerNameText;
                            accountHolder.usernameText = usernameText;
                            accountHolder.logoImage = logoImage;
                            accountHolder.checkIcon = checkIcon;
                            return accountHolder;
                        }
                    }
                } else {
                    missingId = R.id.image_logo;
                }
            } else {
                missingId = R.id.icon_check;
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // Broker View
        View view = inflater.inflate(R.layout.item_select_broker_body, parent, false);
        ImageView checkIcon = ViewBindings.findChildViewById(view, R.id.icon_check);
        if (checkIcon != null) {
            ImageView logoImage = ViewBindings.findChildViewById(view, R.id.image_logo);
            if (logoImage != null) {
                TextView brokerNameText = ViewBindings.findChildViewById(view, R.id.text_broker_name);
                if (brokerNameText != null) {
                    BrokerViewHolder brokerHolder = new BrokerViewHolder((LinearLayout) view);
                    brokerHolder.brokerNameText = brokerNameText;
                    brokerHolder.logoImage = logoImage;
                    brokerHolder.checkIcon = checkIcon;
                    return brokerHolder;
                }
            } else {
                missingId = R.id.image_logo;
            }
        } else {
            missingId = R.id.icon_check;
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    // Header ViewHolder
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;

        public HeaderViewHolder(a_2 binding) {
            super((LinearLayout) binding.e);
            this.headerText = (TextView) binding.f;
        }
    }

    // Remembered Account ViewHolder
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set right after construction by onCreateViewHolder, never by the constructor.
         */
        public TextView brokerNameText;
        public TextView usernameText;
        public ImageView logoImage, checkIcon;

        public AccountViewHolder(View view) {
            super(view);
        }
    }

    // Broker ViewHolder
    public static final class BrokerViewHolder extends RecyclerView.ViewHolder {
        public TextView brokerNameText;
        public ImageView logoImage, checkIcon;

        public BrokerViewHolder(View view) {
            super(view);
        }
    }
}
