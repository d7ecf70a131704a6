/*
 * Lists UserDetailSymbol entries as rows of symbol, amount, period and status, and in cancel mode
 * lets the user tick cancellable entries. The adapter is the click listener of every row.
 * onBindViewHolder stores the row's position in its holder and tags the row view with that holder,
 * and onClick reads the tag back. In cancel mode a click toggles the entry's check flag and
 * reports counts through notifySelectionChanged. Otherwise the click goes to
 * SelectionListener.onSymbolClicked. Callers assign symbols and listener directly.
 */
package com.brabetix.streaming.mymenu.dca.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.dca.util.DCAFormatter;
import com.brabetix.streaming.mymenu.model.UserDetailSymbol;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.util.AmountFormatter;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;

public final class DCAStatusAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Must be assigned before the RecyclerView asks for the item count, because getItemCount reads
     * its size. Clicks change the entries' check flags in place.
     */
    public ArrayList<UserDetailSymbol> symbols;

    private Context context;

    /**
     * Must be set before any row is clicked or notifySelectionChanged is called.
     */
    public SelectionListener listener;

    /**
     * When true, cancellable rows show a checkbox and clicks toggle selection. Rows already shown
     * change only when they are bound again.
     */
    public boolean cancelMode = false;
    public boolean allSelected = false;

    public DCAStatusAdapter(Context context) {
        this.context = context;
    }

    /**
     * Counts the entries whose isCanCancel is true; for the flags true, false, true the result is
     * 2.
     */
    public static int countCancellable(ArrayList<UserDetailSymbol> symbols) {
        int count = 0;
        for (UserDetailSymbol symbol : symbols) {
            if (symbol.isCanCancel()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gives the same count as countCancellable. It is sent as the total with each selection
     * update.
     */
    private static int countCancellableSymbols(ArrayList<UserDetailSymbol> symbols) {
        int count = 0;
        for (UserDetailSymbol symbol : symbols) {
            if (symbol.isCanCancel()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DCAStatusHolder view = (DCAStatusHolder) holder;
        // Position and tag are reset on every bind because a recycled holder moves between
        // entries, and onClick depends on both.
        view.position = position;
        view.rootView.setTag(view);
        view.rootView.setOnClickListener(this);

        UserDetailSymbol userDetailSymbol = symbols.get(position);

        if (cancelMode && userDetailSymbol.isCanCancel()) {
            view.iconCancelledAllCheckboxItem.setVisibility(View.VISIBLE);
        } else {
            view.iconCancelledAllCheckboxItem.setVisibility(View.GONE);
        }

        // Set even when the checkbox is hidden, so a recycled checkbox never shows the state of an
        // earlier entry.
        view.iconCancelledAllCheckboxItem.setChecked(userDetailSymbol.isCheck());

        String symbol = userDetailSymbol.getSymbol();
        // NVDR entries get a suffix, so ABC is shown as ABC-R.
        symbol = userDetailSymbol.isNVDR() ? symbol + "-R" : symbol;

        view.textViewDcaOrderSymbolItem.setText(symbol);
        view.textViewDcaOrderAmountItem.setText(AmountFormatter.format(userDetailSymbol.getAmount()));
        view.textViewDcaOrderPeriodItem.setText(DCAFormatter.format((userDetailSymbol.getPeriodType() == null ? "" : userDetailSymbol.getPeriodType()).toLowerCase()));
        view.textViewDcaOrderStatusItem.setText(DCAFormatter.format(userDetailSymbol.getStatus().toLowerCase()));

        // Status colour: neutral while in progress, gain when done, loss when stopped
        String status = userDetailSymbol.getStatus();
        // Statuses are matched ignoring case, so Expired and EXPIRED both take the loser colour.
        // Any status not in this chain takes defaultText.
        StreamingTextView.applyCurrentColor(view.textViewDcaOrderStatusItem,
                status.equalsIgnoreCase("waiting") ? ThemeColorManager.COLOR_TEXT.unchange.toString()
                : status.equalsIgnoreCase("pending") ? ThemeColorManager.COLOR_TEXT.unchange.toString()
                : status.equalsIgnoreCase("activating") ? ThemeColorManager.COLOR_TEXT.unchange.toString()
                : status.equalsIgnoreCase("done") ? ThemeColorManager.COLOR_TEXT.gainer.toString()
                : status.equalsIgnoreCase("activated") ? ThemeColorManager.COLOR_TEXT.gainer.toString()
                : status.equalsIgnoreCase("cancelled") ? ThemeColorManager.COLOR_TEXT.loser.toString()
                : status.equalsIgnoreCase("p-cancelled") ? ThemeColorManager.COLOR_TEXT.loser.toString()
                : status.equalsIgnoreCase("rejected") ? ThemeColorManager.COLOR_TEXT.loser.toString()
                : status.equalsIgnoreCase("expired") ? ThemeColorManager.COLOR_TEXT.loser.toString()
                : ThemeColorManager.COLOR_TEXT.defaultText.toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mo_dca_status_cancel_item, null, false);
        return new DCAStatusHolder(view);
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder returns the holder, together with the position it was
        // last bound to.
        final DCAStatusHolder holder = (DCAStatusHolder) v.getTag();

        if (cancelMode) {
            // Clicking a row that cannot be cancelled changes nothing, but the counts are still
            // reported.
            if (symbols.get(holder.position).isCanCancel()) {
                // The checkbox and the model flag flip together, so the row matches its entry
                // without a rebind.
                if (symbols.get(holder.position).isCheck()) {
                    holder.iconCancelledAllCheckboxItem.setChecked(false);
                    symbols.get(holder.position).setCheck(false);
                } else {
                    holder.iconCancelledAllCheckboxItem.setChecked(true);
                    symbols.get(holder.position).setCheck(true);
                }
            }
            notifySelectionChanged();

        } else {
            listener.onSymbolClicked(symbols.get(holder.position));
        }
    }

    /**
     * Reports the entries that are both checked and cancellable, along with the cancellable total.
     * For example, three cancellable entries with two checked, plus one checked entry that cannot
     * be cancelled, report (2, 3).
     */
    public void notifySelectionChanged() {
        int count = 0;
        for (UserDetailSymbol symbol : symbols) {
            if (symbol.isCheck() && symbol.isCanCancel()) {
                count++;
            }
        }

        listener.onCheckedCountChanged(count, countCancellableSymbols(symbols));
    }

    public interface SelectionListener {

        void onCheckedCountChanged(int count, int totalCount);

        void onSymbolClicked(UserDetailSymbol symbol);
    }

    public static class DCAStatusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_cancelled_all_checkbox_item)
        CheckBox iconCancelledAllCheckboxItem;

        @BindView(R.id.text_view_dca_order_symbol_item)
        TextView textViewDcaOrderSymbolItem;

        @BindView(R.id.text_view_dca_order_amount_item)
        TextView textViewDcaOrderAmountItem;

        @BindView(R.id.text_view_dca_order_period_item)
        TextView textViewDcaOrderPeriodItem;

        @BindView(R.id.text_view_dca_order_status_item)
        TextView textViewDcaOrderStatusItem;

        /**
         * Position recorded at bind time, read back by onClick.
         */
        private int position;

        /**
         * Row view that carries the click listener and the tag pointing back to this holder.
         */
        private View rootView;

        public DCAStatusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
