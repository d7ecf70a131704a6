/*
 * Shows a list of saved sessions as selectable rows, one per SessionInfo, for the
 * account-selection screen of the two-factor flow. onCreateViewHolder inflates
 * item_select_account, checks that its four required child views exist, and wraps them in a
 * binding and an AccountViewHolder. onBindViewHolder fills a row from the session: label and
 * detail go into the two text views, and the image named by note is loaded through Glide. Each row
 * gets an AccountClickListener in mode 0, which reaches back through this adapter's listener field
 * to the SelectAccountFragment that handles the choice.
 */
package app.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TableSummaryBinding;
import app.twofa.SelectAccountFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.SessionInfo;

import java.util.ArrayList;


public final class AccountAdapter extends RecyclerView.Adapter {

    /**
     * Activity context stored by the constructor and handed to every holder, where it is used as
     * the Glide context.
     */
    public final Context context;
    /**
     * The caller's list, kept without a copy, so later changes to it show up here after a notify
     * call; position i in the RecyclerView is element i of this list.
     */
    public final ArrayList<SessionInfo> accounts;
    public final SelectAccountFragment listener;

    /**
     * The raw list is assigned to a typed field, so every element must be a SessionInfo or
     * onBindViewHolder fails on its cast.
     */
    public AccountAdapter(FragmentActivity activity, ArrayList list, SelectAccountFragment selectAccountFragment) {
        this.context = activity;
        this.accounts = list;
        this.listener = selectAccountFragment;
    }

    @Override
    public final int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
        AccountViewHolder holder = (AccountViewHolder) _holder;
        SessionInfo account = this.accounts.get(_position);

        // Set text fields
        holder.brokerNameText.setText(account.label);
        holder.usernameText.setText(account.detail);
        // Every bind leaves the row's container disabled, whatever the session holds.
        holder.accountLayout.setEnabled(false);

        // Load broker image using Glide
        com.bumptech.glide.Glide.with(holder.context).load(account.note).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.logoView);

        // A new listener is made on each bind so that it captures this row's session; mode 0 picks
        // the account-selection branch of AccountClickListener.
        holder.itemView.setOnClickListener(new AccountClickListener(this, account, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_select_account, parent, false);

        // The id always holds the view being looked up, so when any lookup returns null the
        // exception below names that view; for example, a missing container leaves id at
        // R.id.container.
        int id = R.id.broker_logo_image_view;
        ImageView logoView = ViewBindings.findChildViewById(itemView, R.id.broker_logo_image_view);
        if (logoView != null) {
            id = R.id.broker_name_text_view;
            TextView brokerNameText = ViewBindings.findChildViewById(itemView, R.id.broker_name_text_view);
            if (brokerNameText != null) {
                id = R.id.container;
                LinearLayout accountLayout = ViewBindings.findChildViewById(itemView, R.id.container);
                if (accountLayout != null) {
                    id = R.id.username_text_view;
                    TextView usernameText = ViewBindings.findChildViewById(itemView, R.id.username_text_view);
                    if (usernameText != null) {
                        // Wrap into binding object
                        TableSummaryBinding binding = new TableSummaryBinding(
                                (LinearLayout) itemView,
                                logoView,
                                brokerNameText,
                                accountLayout,
                                usernameText
                        );

                        return new AccountViewHolder(binding, this.context);
                    }
                }
            }
        }

        // This is reached only when one of the four lookups failed, and getResourceName turns the
        // saved id into a readable name for the message.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ImageView logoView;
        public final TextView brokerNameText;
        public final TextView usernameText;
        public final LinearLayout accountLayout;

        public AccountViewHolder(TableSummaryBinding binding, Context context) {
            // The binding's root becomes itemView, which is the view the adapter's click listener
            // is set on.
            super(binding.root);
            this.context = context;

            logoView = (ImageView) binding.icon;           // Broker logo
            brokerNameText = binding.titleText;            // Broker name
            usernameText = binding.valueText;              // Username
            accountLayout = (LinearLayout) binding.detailGroup; // Account container
        }
    }
}
