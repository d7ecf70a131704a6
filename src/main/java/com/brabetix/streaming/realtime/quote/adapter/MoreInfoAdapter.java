/*
 * Lists InfoLink entries as rows, each showing the link's title. The owner replaces infos and
 * calls notifyDataSetChanged, and onBindViewHolder reads the entry at each position. Each row's
 * layout gets a fresh click listener carrying this adapter and that entry, so the adapter itself
 * holds no click logic.
 */
package com.brabetix.streaming.realtime.quote.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import ga.AccountClickListener;
import app.quotedata.InfoLink;

import java.util.ArrayList;

public final class MoreInfoAdapter extends RecyclerView.Adapter<MoreInfoAdapter.SimulateHolder> {

    @NonNull
    public ArrayList<InfoLink> infos = new ArrayList<>();
    /**
     * MoreInfoDialog sets this field. The interface declares no methods, so the adapter only
     * stores the value.
     */
    @Nullable
    public MoreInfoListener listener;

    public interface MoreInfoListener {
    }

    @NonNull
    @Override
    public SimulateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_more_info, parent, false);
        return new SimulateHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SimulateHolder holder, int position) {
        InfoLink info = infos.get(position);

        holder.tvTitleName.setText(info.title);

        // Each row's click goes to an AccountClickListener built with 4, this adapter and the
        // row's InfoLink. A new one is made per bind, so recycled rows carry the right entry.
        holder.layoutMoreInfo.setOnClickListener(new AccountClickListener(4, this, info));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class SimulateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layoutMoreInfo)
        View layoutMoreInfo;

        @BindView(R.id.tvTitleName)
        TextView tvTitleName;

        public SimulateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
