/*
 * Feeds a RecyclerView with one row per stored account plus a trailing row that holds a clear-all
 * button. The view type decides which of two layouts is inflated and bound. Each account row shows
 * a logo loaded from the app's files directory, a display name looked up from the application by
 * broker code, and the account id. Its delete area gets a click listener that carries that
 * account, while the trailing button gets a listener tied to the adapter. The accounts list must
 * be set before the RecyclerView asks for a count, because every count and view-type call reads
 * its size.
 */
package app.manageaccount.ui;

import app.ui.ClickRouter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.manageaccountlist.ManageAccountListActivity;
import com.brabetix.streaming.storage.AccountInfo;

import io.sentry.internal.debugmeta.c_2;

import java.util.ArrayList;

import adapters.ClickDispatchListener;

public final class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of AccountInfo items, cast on each bind; list index i is adapter position i for
     * every row except the last.
     */
    public ArrayList accounts;
    public final ManageAccountListActivity activity;
    public final ManageAccountListActivity manageActivity;
    public final StreamingApplication app;

    public AccountListAdapter(ManageAccountListActivity activity, ManageAccountListActivity manageActivity) {
        this.activity = activity;
        this.manageActivity = manageActivity;
        // The application object comes from the second constructor argument's application context
        // and is cast, so the running application must be a StreamingApplication.
        this.app = (StreamingApplication) manageActivity.getApplicationContext();
    }

    /**
     * Holds the four child views found in onCreateViewHolder; they are assigned after
     * construction, not in the constructor.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public ImageView brokerLogo;
        public TextView brokerName;
        public TextView username;
        public LinearLayout deleteLayout;

        public AccountViewHolder(View view) {
            super(view);
        }
    }

    public static final class ClearAllViewHolder extends RecyclerView.ViewHolder {
        public final Button clearAllButton;

        public ClearAllViewHolder(c_2 binding) {
            super((LinearLayout) binding.e);
            this.clearAllButton = (Button) binding.f;
        }
    }

    // One extra row at the end holds the clear-all button
    @Override
    public final int getItemCount() {
        // With 3 accounts the count is 4, and an empty list still yields 1 row, the button row
        // alone.
        return this.accounts.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the position equal to the list size gets type 1; every account row gets 0. With 3
        // accounts, position 3 is the button row.
        return position == this.accounts.size() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = from.inflate(R.layout.item_clear_all_account, parent, false);
            // If the button is absent from the inflated layout, a NullPointerException naming the
            // resource is thrown instead of returning a holder.
            Button button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clear_all_btn);
            if (button != null) {
                return new ClearAllViewHolder(new c_2((LinearLayout) view, button, 5));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.clear_all_btn)));
        }
        View view2 = from.inflate(R.layout.item_manage_account, parent, false);
        // id tracks the child currently being looked up, so the exception at the end names the
        // first missing view; each nested step advances it before its lookup.
        int id = R.id.broker_logo_image;
        ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(view2, R.id.broker_logo_image);
        if (imageView != null) {
            id = R.id.brokerName_txt;
            TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(view2, R.id.brokerName_txt);
            if (textView != null) {
                id = R.id.delete_broker_img;
                // The delete icon is only checked for presence; no holder field keeps it.
                if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view2, R.id.delete_broker_img)) != null) {
                    id = R.id.delete_broker_layout;
                    LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(view2, R.id.delete_broker_layout);
                    if (linearLayout != null) {
                        id = R.id.username_txt;
                        TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(view2, R.id.username_txt);
                        if (textView2 != null) {
                            // The cast requires the root of item_manage_account to be a
                            // LinearLayout.
                            LinearLayout linearLayout2 = (LinearLayout) view2;
                            AccountViewHolder holder = new AccountViewHolder(linearLayout2);
                            holder.brokerLogo = imageView;
                            holder.brokerName = textView;
                            holder.username = textView2;
                            holder.deleteLayout = linearLayout;
                            return holder;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A non-zero type means the button row. Its listener is set again on each bind, and the
        // method returns before indexing accounts, where this position would be out of range.
        if (getItemViewType(position) != 0) {
            ((ClearAllViewHolder) holder).clearAllButton.setOnClickListener(new ClickRouter(this, 23));
            return;
        }
        AccountInfo account = (AccountInfo) this.accounts.get(position);
        String accountId = account.getAccountId();
        String brokerCode = account.getBrokerCode();
        // The display text comes from the application by broker code; it is not stored on the
        // account.
        String tierValue = this.app.getTierValue(account.getBrokerCode());
        Context context = this.manageActivity;
        // For broker code "X" this gives the files directory path followed by
        // "/brokerlogo/logos/logo-X.png".
        String string = context.getFilesDir().getPath() + "/brokerlogo/logos/logo-" + brokerCode + ".png";
        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
        com.bumptech.glide.Glide.with(context).load(string).into(accountViewHolder.brokerLogo);
        accountViewHolder.brokerName.setText(tierValue);
        accountViewHolder.username.setText(accountId);
        // The listener captures this row's account object itself rather than its position.
        accountViewHolder.deleteLayout.setOnClickListener(new ClickDispatchListener(1, this, account));
    }
}
