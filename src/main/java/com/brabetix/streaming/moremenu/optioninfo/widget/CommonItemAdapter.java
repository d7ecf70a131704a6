/*
 * Shows a list of titled items as rows, each with a title and an icon marking the chosen item. The
 * owner fills items and selectedItem and sets listener, then calls notifyDataSetChanged. On each
 * bind, the row gets its title, the icon is shown or hidden by comparing against selectedItem, and
 * a click listener is attached that holds both this adapter and the bound item.
 */
package com.brabetix.streaming.moremenu.optioninfo.widget;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import ga.AccountClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CommonItemAdapter<T extends oa.TitledItem> extends RecyclerView.Adapter {

    public CommonItemDialog.ItemSelectListener<T> listener;
    public T selectedItem = null;
    public List<T> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params while attachToRoot stays false, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_common, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemView = (ItemHolder) holder;
        T item = items.get(position);
        // This compares references, not equals, so only the same object counts as selected; a null
        // selectedItem marks no row.
        Boolean isSelected = item == selectedItem;

        itemView.tvTitleName.setText(item.getTitle());
        // Both branches must set visibility, because recycled holders keep the state left by the
        // last item they showed.
        if (isSelected) {
            itemView.imgSelected.setVisibility(View.VISIBLE);
        } else {
            itemView.imgSelected.setVisibility(View.GONE);
        }

        // A new listener is built on every bind, so a recycled row never keeps the item it showed
        // before.
        itemView.itemView.setOnClickListener(new AccountClickListener(1, this, item));
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @SuppressLint("NonConstantResourceId")
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitleName) TextView tvTitleName;
        @BindView(R.id.imgSelected) ImageView imgSelected;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
