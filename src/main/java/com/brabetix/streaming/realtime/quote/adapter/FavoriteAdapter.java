/*
 * Lists favorite groups as rows. Each row shows the group's name and its fill count out of 50, a
 * check mark when the group holds selectedSymbol, and a greyed-out state when the group is full
 * without it. Callers set groups and selectedSymbol and then notify the adapter, and
 * onBindViewHolder reads both on every bind. Each row's layout gets a FavoriteItemClickListener
 * holding this adapter, the group and its position.
 */
package com.brabetix.streaming.realtime.quote.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.ArrayList;

import mc.FavoriteItemClickListener;
import app.account4.SelectionGroup;

public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.SimulateHolder> {

    @NonNull
    public ArrayList<SelectionGroup> groups = new ArrayList<>();
    @Nullable
    public String selectedSymbol;


    @NonNull
    @Override
    public SimulateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_favorite, parent, false);
        return new SimulateHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SimulateHolder holder, int position) {
        SelectionGroup favoriteGroup = groups.get(position);
        String symbol = selectedSymbol;

        // For a group named Tech with 12 items the title reads Tech (12/50). The 50 is fixed text
        // that matches the cap checked below.
        holder.tvTitleName.setText(String.format("%s (%s/50)", favoriteGroup.name, favoriteGroup.items.size()));

        // A full group stays selectable only when it already holds the symbol
        boolean isEnabled = favoriteGroup.items.size() < 50 || favoriteGroup.items.contains(symbol);
        holder.layoutFavorite.setEnabled(isEnabled);
        if (isEnabled) {
            holder.layoutFavorite.setAlpha(1.0f);
        } else {
            // Example: a group of 50 items without the symbol is disabled and drawn at 0.33 alpha.
            // With the symbol it stays enabled at full alpha.
            holder.layoutFavorite.setAlpha(0.33f);
        }

        if (favoriteGroup.items.contains(symbol)) {
            holder.imgSelected.setImageResource(R.drawable.ic_favorite_checked);
        } else {
            holder.imgSelected.setImageResource(R.drawable.ic_favorite_unchecked);
        }

        // A new listener is attached on every bind, so a recycled row reports the group and
        // position it currently shows.
        holder.layoutFavorite.setOnClickListener(new FavoriteItemClickListener(this, favoriteGroup, position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class SimulateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgSelected)
        ImageView imgSelected;

        @BindView(R.id.layoutFavorite)
        View layoutFavorite;

        @BindView(R.id.tvTitleName)
        TextView tvTitleName;

        public SimulateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
