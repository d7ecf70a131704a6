/*
 * Shows a list of password validation results, one row per ValidationResult in items, with the
 * result's message as the label and both the label and the bullet tinted by the colour string from
 * the result's state.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.moremenu.model.ValidationResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

public final class ChangePassValidateAdapter extends RecyclerView.Adapter {
    /**
     * Read directly on each count and bind; nothing in this class notifies RecyclerView when it
     * changes.
     */
    public List<ValidationResult> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);

    View view = inflater.inflate(R.layout.item_change_pass_validate, parent, false);
    return new ItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ItemHolder holder = (ItemHolder) viewHolder;
    ValidationResult item = items.get(position);
    holder.labelText.setText(item.message);
    // Color.parseColor throws IllegalArgumentException if getColor1 returns a string it cannot
    // parse, such as an unknown colour name.
    holder.labelText.setTextColor(Color.parseColor(item.state.getColor1()));
    holder.bulletText.setTextColor(Color.parseColor(item.state.getColor1()));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder
    {
        public ItemHolder(View view) {
            super(view);
            // Fills labelText and bulletText through the generated binding, so both are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.labelText)
        TextView labelText;

        @BindView(R.id.bulletText)
        TextView bulletText;
    }
}
