/*
 * Lists the payoff chart's symbol rows in a RecyclerView, each with a checkbox and, in edit mode,
 * a delete icon for rows whose type is "Sim". The public items list is the only data source:
 * getItemCount and onBindViewHolder read it, and the query methods scan it for selected "Port"
 * rows, selected "Sim" rows, copies of "Sim" rows, or Trade objects built from "Sim" rows.
 * editMode is read only at bind time, so a change shows only on rows bound afterwards.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actions.IndexClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.HashMap;

import payoffmodel.PayoffSymbolItem;
import payoff.Trade;

public final class PayoffChartSimulateSymbolAdapter
    extends RecyclerView.Adapter<PayoffChartSimulateSymbolAdapter.SimulateHolder> {
  public interface SelectionListener {}

  public ArrayList<PayoffSymbolItem> items = new ArrayList<>();
  public ArrayList<PayoffSymbolItem> allItems = new ArrayList<>();
  public SelectionListener listener;
  public boolean editMode = false;
  public HashMap cache = new HashMap();
  public boolean showAll = false;
  public String filter;
  /** Underlying code of the strategy whose simulated rows are listed. */
  public String title;

  @Override
  public SimulateHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_payoff_chart_simulate_symbol, parent, false);

    return new SimulateHolder(v);
  }

  @Override
  public void onBindViewHolder(
      SimulateHolder holder, int position) {
    // Holders are recycled, so every branch below sets both views' visibility; leaving one unset
    // would keep the state of whichever row used this holder before.
    final PayoffSymbolItem item = items.get(position);
    // While editing, simulated rows can be deleted; other rows keep the checkbox space.
    if (editMode) {
      if (item.type.equals("Sim")) {
        holder.imgDelete.setVisibility(View.VISIBLE);
        holder.cbSelect.setVisibility(View.GONE);
      } else {
        holder.cbSelect.setVisibility(View.INVISIBLE);
        holder.imgDelete.setVisibility(View.GONE);
      }
    } else {
      holder.imgDelete.setVisibility(View.GONE);
      holder.cbSelect.setVisibility(View.VISIBLE);
    }
    // The tick comes from item.selected on every bind, so a reused checkbox never shows a previous
    // row's state, even while hidden.
    holder.cbSelect.setChecked(item.selected);
    holder.tvSymbol.setText(item.symbol);
    // Both click listeners are rebuilt on each bind with the current position and item, so they
    // act on the row this holder now shows.
    holder.imgDelete.setOnClickListener(
        new IndexClickListener(this, position, 1));
    holder.cbSelect.setOnClickListener(
        new SymbolCheckListener(this, item, holder, position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Returns the same item objects held in items, not copies, in list order; unselected rows and
   * rows of any other type are skipped.
   */
  public ArrayList getPortfolioItems() {
    ArrayList portfolioItems = new ArrayList();
    for (final PayoffSymbolItem item : items) {
      if (item.type.equals("Port") && item.selected) {
        portfolioItems.add(item);
      }
    }
    return portfolioItems;
  }

  public ArrayList getSimulatedItems() {
    ArrayList simItems = new ArrayList();
    for (final PayoffSymbolItem item : items) {
      if (item.type.equals("Sim") && item.selected) {
        simItems.add(item);
      }
    }
    return simItems;
  }

  /**
   * Unlike getSimulatedItems, builds a new PayoffSymbolItem for each "Sim" row, selected or not,
   * so reassigning a copy's fields leaves the rows in items unchanged; only the seven fields
   * assigned below are carried over.
   */
  public ArrayList copySimulatedItems() {
    ArrayList simItems = new ArrayList();
    for (final PayoffSymbolItem item : items) {
      if (item.type.equals("Sim")) {
        PayoffSymbolItem simulateItemCopy = new PayoffSymbolItem();
        simulateItemCopy.position = item.position;
        simulateItemCopy.costPrice = item.costPrice;
        simulateItemCopy.side = item.side;
        simulateItemCopy.settlePrice = item.settlePrice;
        simulateItemCopy.volume = item.volume;
        simulateItemCopy.symbol = item.symbol;
        simulateItemCopy.selected = item.selected;
        simItems.add(simulateItemCopy);
      }
    }
    return simItems;
  }

  /**
   * Every "Sim" row, selected or not, as a trade of the strategy being saved.
   */
  public ArrayList<Trade> getTrades() {
    ArrayList<Trade> trades = new ArrayList<>();
    for (final PayoffSymbolItem item : items) {
      if (item.type.equals("Sim")) {
        Trade trade = new Trade();
        trade.symbol = item.symbol;
        trade.side = item.side;
        trade.position = item.position;
        trade.quantity = item.volume;
        trade.price = item.costPrice;
        trade.expiry = item.expiry;
        trade.strike = item.strike;
        trade.optionType = item.optionType;
        trades.add(trade);
      }
    }
    return trades;
  }

  /**
   * An empty items list yields true, since the loop finds no unselected row; otherwise it stops at
   * the first unselected one.
   */
  public boolean allSelected() {
    for (final PayoffSymbolItem item : items) {
      if (!item.selected) {
        return false;
      }
    }
    return true;
  }

  @SuppressLint("NonConstantResourceId")
  public static class SimulateHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_select)
    CheckBox cbSelect;

    @BindView(R.id.img_delete)
    ImageView imgDelete;

    @BindView(R.id.tv_symbol)
    TextView tvSymbol;

    public SimulateHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
