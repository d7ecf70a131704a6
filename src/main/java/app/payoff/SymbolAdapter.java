/*
 * RecyclerView adapter for the symbol list of a payoff chart. Each PayoffItem row shows its
 * symbol, a select checkbox and a delete icon; which of these are visible depends on showSimMode
 * and the item's kind. SymbolSelectClickListener stores the selection in item.checked and also
 * updates allChecked and the owning fragment's select-all box. The remaining methods read items
 * back: checked "Port" items, checked "Sim" items, SimulatedOrder copies of every "Sim" item, and
 * whether all items are checked.
 */
package app.payoff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.PayoffItem;
import app.message.ReferrerCallback;
import app.model.SimulatedOrder;

public final class SymbolAdapter extends RecyclerView.Adapter {

    /**
     * kind is compared with "Sim" and "Port" through equals, so it must be non-null for every
     * item.
     */
    public ArrayList<PayoffItem> items;

    public ArrayList<PayoffItem> portItems;

    /**
     * Optional. When set, SymbolSelectClickListener uses its target as a PayoffChartFragment.
     */
    public ReferrerCallback listener;

    public String label;

    public HashMap cache;

    public boolean showSimMode;
    /**
     * Set by SymbolSelectClickListener from isAllChecked after each checkbox click.
     */
    public boolean allChecked;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SymbolViewHolder symbolViewHolder = (SymbolViewHolder) holder;
        PayoffItem item = items.get(position);
        // With showSimMode, "Sim" rows show only the delete icon, and other rows hide the checkbox
        // as INVISIBLE, which keeps its layout space. Without it, only the checkbox shows.
        boolean showSelection = showSimMode;
        if (showSelection) {
            if (item.kind.equals("Sim")) {
                symbolViewHolder.deleteIcon.setVisibility(View.VISIBLE);
                symbolViewHolder.selectBox.setVisibility(View.GONE);
            } else {
                symbolViewHolder.selectBox.setVisibility(View.INVISIBLE);
                symbolViewHolder.deleteIcon.setVisibility(View.GONE);
            }
        } else {
            symbolViewHolder.deleteIcon.setVisibility(View.GONE);
            symbolViewHolder.selectBox.setVisibility(View.VISIBLE);
        }
        // Every bind resets the box from item.checked, so the state survives view recycling.
        symbolViewHolder.selectBox.setChecked(item.checked);
        symbolViewHolder.symbolText.setText(item.symbol);
        // New listeners are created on each bind with the position at that moment.
        // notifyItemChanged in the click listener rebinds the row.
        symbolViewHolder.deleteIcon.setOnClickListener(new RemoveRowClickListener(this, position));
        symbolViewHolder.selectBox.setOnClickListener(new SymbolSelectClickListener(this, item, symbolViewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payoff_chart_simulate_symbol, parent, false);
        int id = R.id.img_delete;
        ImageView imageView = ViewBindings.findChildViewById(itemView, R.id.img_delete);
        if (imageView != null) {
            id = R.id.img_select;
            CheckBox checkBox = ViewBindings.findChildViewById(itemView, R.id.img_select);
            if (checkBox != null) {
                id = R.id.tv_symbol;
                TextView textView = ViewBindings.findChildViewById(itemView, R.id.tv_symbol);
                if (textView != null) {
                    SymbolViewHolder symbolViewHolder = new SymbolViewHolder((LinearLayout) itemView);
                    symbolViewHolder.selectBox = checkBox;
                    symbolViewHolder.deleteIcon = imageView;
                    symbolViewHolder.symbolText = textView;
                    return symbolViewHolder;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    /**
     * Returns a new list on each call; an empty items list gives an empty result.
     */
    public final ArrayList getSelectedPorts() {
        ArrayList array = new ArrayList<>();
        for (PayoffItem item : items) {
            if (item.kind.equals("Port") && item.checked) {
                array.add(item);
            }
        }
        return array;
    }

    public final ArrayList getSelectedSims() {
        ArrayList array = new ArrayList<>();
        for (PayoffItem item : items) {
            if (item.kind.equals("Sim") && item.checked) {
                array.add(item);
            }
        }
        return array;
    }

    /**
     * Copies each "Sim" item, checked or not, into a new SimulatedOrder with its position, settle,
     * side, cost, volume, symbol and checked values.
     */
    public final ArrayList getSimCopies() {
        ArrayList array = new ArrayList<>();
        for (PayoffItem item : items) {
            if (item.kind.equals("Sim")) {
                SimulatedOrder simulatedOrder = new SimulatedOrder();
                simulatedOrder.position = item.position;
                simulatedOrder.settle = item.settle;
                simulatedOrder.side = item.side;
                simulatedOrder.cost = item.cost;
                simulatedOrder.volume = item.volume;
                simulatedOrder.symbol = item.symbol;
                simulatedOrder.checked = item.checked;
                array.add(simulatedOrder);
            }
        }
        return array;
    }

    /**
     * Returns true for an empty list, since no unchecked item is found.
     */
    public final boolean isAllChecked() {
        for (PayoffItem item : this.items) {
            if (!item.checked) {
                return false;
            }
        }
        return true;
    }

    public static final class SymbolViewHolder extends RecyclerView.ViewHolder {

        public CheckBox selectBox;

        public ImageView deleteIcon;

        public TextView symbolText;

        public SymbolViewHolder(View root) {
            super(root);
        }
    }
}
