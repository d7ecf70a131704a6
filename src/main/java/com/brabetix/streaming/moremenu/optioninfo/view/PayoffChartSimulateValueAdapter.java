/*
 * Shows one read-only row per PayoffSymbolItem with its type, side, position, volume and a single
 * price column. onBindViewHolder reads the public items list and the showCost flag, so a change to
 * either appears only when rows are bound again.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.ArrayList;

import payoffmodel.PayoffSymbolItem;

public final class PayoffChartSimulateValueAdapter
    extends RecyclerView.Adapter<PayoffChartSimulateValueAdapter.SimulateHolder> {

  public ArrayList<PayoffSymbolItem> items = new ArrayList<>();
  /**
   * Cost prices are shown until the owner switches this off.
   */
  public boolean showCost = true;

  @Override
  public SimulateHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_payoff_chart_simulate, parent, false);
    return new SimulateHolder(view);
  }

  @Override
  public void onBindViewHolder(
      SimulateHolder holder, int position) {
    PayoffSymbolItem item = items.get(position);
    // showCost picks which price fills the shared cost/settle column: true shows costPrice, false
    // shows settlePrice.
    boolean showCost = this.showCost;

    holder.tvType.setText(item.type);
    // The side accepts a letter or a word: "B" or "Buy" becomes a long "L" in the long color, "S"
    // or "Sell" becomes "S" in the short color, and any other value leaves the text empty; side
    // must not be null, as equals is called on it.
    if (item.side.equals("B") || item.side.equals("Buy")) {
      holder.tvSide.setText("L");
      holder.tvSide.setTextColor(ContextCompat.getColor(holder.tvSide.getContext(), R.color.payoff_chart_long));
    } else if (item.side.equals("S") || item.side.equals("Sell")) {
      holder.tvSide.setText("S");
      holder.tvSide.setTextColor(ContextCompat.getColor(holder.tvSide.getContext(), R.color.payoff_chart_short));
    } else {
      holder.tvSide.setText("");
    }
    holder.tvPosition.setText(item.position);
    holder.tvVolume.setText(item.volume);
    if (showCost) {
      holder.tvCostSettle.setText(item.costPrice);
    } else {
      holder.tvCostSettle.setText(item.settlePrice);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @SuppressLint("NonConstantResourceId")
  public static class SimulateHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_position)
    TextView tvPosition;

    @BindView(R.id.tv_side)
    TextView tvSide;

    @BindView(R.id.tv_volume)
    TextView tvVolume;

    @BindView(R.id.tv_cost_settle)
    TextView tvCostSettle;

    public SimulateHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
