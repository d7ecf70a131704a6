/*
 * Lists sessions for account selection in a RecyclerView, one row per SessionInfo, showing a
 * label, a detail line and a logo loaded by Glide. Every row uses the same layout and holder. Each
 * bind attaches a click listener that carries this adapter and that row's account.
 */
package com.brabetix.streaming.twofa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.SessionInfo;


import java.util.ArrayList;

public final class SelectAccountAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
   public final ArrayList<SessionInfo> accounts;
   public final Context context;
   public final SelectAccountAdapter.AccountSelectionListener listener;

   /**
    * Stores the caller's list itself rather than a copy, so later changes to it appear here only
    * after the adapter is notified.
    */
   public SelectAccountAdapter(Activity context, ArrayList accounts, SelectAccountAdapter.AccountSelectionListener listener) {
      this.context = context;
      this.accounts = accounts;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      return this.accounts.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_account, parent, false);
      // The holder gets the adapter's Activity context, not the parent's, and Glide later uses it
      // to scope image loads.
      return new SelectAccountAdapter.AccountHolder(this.context, view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever creates AccountHolder instances.
      SelectAccountAdapter.AccountHolder accountHolder = (SelectAccountAdapter.AccountHolder)holder;
      SessionInfo account = accounts.get(position);
      accountHolder.brokerNameTextView.setText(account.label);
      accountHolder.usernameTextView.setText(account.detail);
      // Disabled on every bind, whatever the account.
      accountHolder.container.setEnabled(false);
      // account.note is the image source; results are cached on disk but skip the memory cache, so
      // each bind loads again from disk or network.
      com.bumptech.glide.Glide.with(accountHolder.context).load(account.note).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(accountHolder.brokerLogoImageView);

      // A new listener on each bind keeps a recycled row pointing at the account it now shows.
      holder.itemView.setOnClickListener(new listeners.AccountClickListener(7, this, account));
   }

   public interface AccountSelectionListener  {
   }

   public static class AccountHolder extends RecyclerView.ViewHolder {
      /**
       * Set once per holder and used as the Glide request context.
       */
      public final Context context;
      @BindView(R.id.container)
      View container;
      @BindView(R.id.broker_logo_image_view)
      ImageView brokerLogoImageView;
      @BindView(R.id.broker_name_text_view)
      TextView brokerNameTextView;
      @BindView(R.id.username_text_view)
      TextView usernameTextView;

      public AccountHolder(Context context, View itemView) {
         super(itemView);
         this.context = context;
         ButterKnife.bind(this, itemView);
      }
   }
}
