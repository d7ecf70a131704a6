/*
 * Shows chart label rows, one per PieSliceModel in items. Each row has a swatch tinted with the
 * slice's color, the slice label in that same color, and its percent. Rows are inflated from one
 * layout, and ItemHolder binds their views through Butter Knife.
 */
package com.brabetix.streaming.portfolio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import portmodel.PieSliceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ConsolidateLabelAdapter extends RecyclerView.Adapter {

  /**
   * Public and mutable; nothing here calls a notify method, so whoever changes the list must
   * notify the adapter themselves.
   */
  public List<PieSliceModel> items = new ArrayList<>();

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemHolder itemHolder = (ItemHolder) holder;
    PieSliceModel pieSlice = items.get(position);
    Context context = itemHolder.itemView.getContext();
    // pieSlice.colorRes is a color resource id, resolved here against the row's context.
    int colorInt = ContextCompat.getColor(context, pieSlice.colorRes);
    // mutate gives this row's background its own drawable state, so tinting one row does not
    // recolor other rows that share the same drawable.
    itemHolder.colorView.getBackground().mutate().setTint(colorInt);
    itemHolder.tvName.setText(pieSlice.label);
    itemHolder.tvName.setTextColor(colorInt);
    // Two decimals in the device locale, then a percent sign: 12.5 becomes 12.50%, or 12,50% in a
    // locale that uses a decimal comma.
    itemHolder.tvValue.setText(String.format(Locale.getDefault(), "%.2f", pieSlice.percent) + "%");
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.pf_port_consolidate_chart_label, parent, false);
    return new ItemHolder(root);
  }

  @SuppressLint("NonConstantResourceId")
  public static class ItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.colorView)
    View colorView;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvValue)
    TextView tvValue;

    public ItemHolder(View itemView) {
      super(itemView);
      // Fills the three annotated fields from itemView, so they are set before onBindViewHolder
      // uses them.
      ButterKnife.bind(this, itemView);
    }
  }
}
