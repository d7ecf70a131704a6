/*
 * Displays a list of conditional order statuses in a RecyclerView, showing each row as a collapsed
 * summary or an expanded detail view according to the item's expand flag. The caller fills
 * statuses and sets cancelMode and orderItemListener. In cancel mode a tap toggles the row's
 * selection; otherwise a tap expands that row, collapses every other row, and passes its symbol to
 * WatchListManager. Selection and expand state are stored on the items themselves, so each full
 * refresh redraws the rows from the list. Selection changes call updateSubmitState so the caller
 * can recount with getSelectedCount.
 */
package com.brabetix.streaming.mymenu.condiseos.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosOrderStatus;
import app.order4.OrderType;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.WatchListManager;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;
import java.util.List;

public final class CondiSeosOrderStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType; onCreateViewHolder treats any value other than COLLAPSE
     * as EXPAND.
     */
    private static final int COLLAPSE = 1;
    private static final int EXPAND = 2;

    /**
     * Must be set before any row is tapped or checked, because the holders call it directly.
     */
    public OrderItemListener orderItemListener;
    /**
     * Read on every bind and count; after replacing or changing it, the caller must notify the
     * adapter.
     */
    public List<CondiSeosOrderStatus> statuses = new ArrayList<>();
    /**
     * When true, checkboxes appear on cancellable rows and taps toggle selection instead of
     * expanding.
     */
    public boolean cancelMode = false;
    public int lastPosition = 0;
    /** The number of rows that can be cancelled; the fragment sets it on each load. */
    public int selectCount = 0;

    /**
     * Sets the flag on every item, including ones that cannot be cancelled, and does not notify;
     * the caller must refresh the list.
     */
    public final void setAllSelected(boolean checked) {
        for (CondiSeosOrderStatus data : statuses) {
            data.setViewChecked(checked);
        }
    }

    /**
     * Counts only items that are both checked and cancellable. For example, three checked rows
     * with one not cancellable give 2, so rows checked by setAllSelected(true) that cannot be
     * cancelled are left out.
     */
    public final int getSelectedCount() {
        int count = 0;
        for (CondiSeosOrderStatus data : statuses) {
            if (data.isViewChecked() && data.isCanCancel()) {
                count++;
            }
        }
        return count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (COLLAPSE == viewType) {
            return new HolderCollapse(inflater.inflate(R.layout.item_condi_seos_order_status_collapse, parent, false));
        } else {
            return new HolderExpand(inflater.inflate(R.layout.item_condi_seos_order_status_expand, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // HolderExpand is tested first because it extends HolderCollapse. In the reverse order,
        // expanded rows would only get the summary bind and their details would stay stale.
        if (holder instanceof HolderExpand) {
            ((HolderExpand) holder).bind(position, statuses.get(position));
        } else if (holder instanceof HolderCollapse) {
            ((HolderCollapse) holder).bind(position, statuses.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows each item's expand flag, so flipping the flag and notifying makes
        // RecyclerView create the other holder type for that row.
        if (statuses.get(position).isViewExpand()) {
            return EXPAND;
        }
        return COLLAPSE;
    }

    public interface OrderItemListener {
        void updateSubmitState();
    }

    /**
     * Non-static so it can read the adapter's statuses, cancelMode and orderItemListener.
     */
    class HolderCollapse extends RecyclerView.ViewHolder {
        @BindView(R.id.group_checkbox)
        View groupCheckBox;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.text_row_symbol)
        TextView textRowSymbol;
        @BindView(R.id.text_row_type)
        TextView textRowType;
        @BindView(R.id.text_row_status)
        TextView textRowStatus;

        /**
         * The adapter position from the last bind; the click and check handlers use it to find the
         * item.
         */
        int position;

        HolderCollapse(View itemView) {
            super(itemView);
            // ButterKnife picks the binding by this object's runtime class, so for a HolderExpand
            // this call binds the detail fields too.
            ButterKnife.bind(this, itemView);
        }

        void bind(int position, CondiSeosOrderStatus status) {
            // Set before setChecked, because setChecked can fire checkChange, which uses position
            // to find the item.
            this.position = position;
            checkBox.setChecked(status.isViewChecked());
            // The checkbox shows only when cancelMode is on and the item is cancellable; the other
            // two branches both hide it.
            if (cancelMode && status.isCanCancel()) {
                checkBox.setVisibility(View.VISIBLE);
            } else if (cancelMode && !status.isCanCancel()) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            final String buySellColor;
            // Only an exact "BUY" side gets the buy colour; any other value, including null, gets
            // the sell colour.
            if ("BUY".equals(status.getSide())) {
                buySellColor = ThemeColorManager.COLOR_TEXT.volumeBuy.toString();
            } else {
                buySellColor = ThemeColorManager.COLOR_TEXT.volumeSell.toString();
            }

            // Size is set to 16 dip on every bind.
            textRowSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textRowSymbol.setText(status.getSymbol());
            StreamingTextView.applyCurrentColor(textRowSymbol, buySellColor);
            textRowType.setText(status.getCondType());
            StreamingTextView.applyCurrentColor(textRowType, buySellColor);
            textRowStatus.setText(status.getStatus());
            StreamingTextView.applyCurrentColor(textRowStatus, buySellColor);
        }

        @OnClick(R.id.group_order_status)
        public void clickOrderStatus() {
            if (cancelMode) {
                CondiSeosOrderStatus order = statuses.get(position);
                // Flips the checkbox's current state. setChecked fires checkChange, which also
                // writes the flag and notifies the listener; the explicit write and notify below
                // repeat this.
                final boolean isCheck = !checkBox.isChecked();
                checkBox.setChecked(isCheck);
                order.setViewChecked(isCheck);
                // A full refresh redraws every row from the item flags.
                notifyDataSetChanged();
                orderItemListener.updateSubmitState();
            } else {
                // expand or collapse
                int index = 0;
                // The tapped row flips its flag and all others are forced collapsed, so at most
                // one row is expanded. With row 0 open, tapping row 2 collapses 0 and opens 2;
                // tapping row 2 again leaves none open.
                for (CondiSeosOrderStatus data : statuses) {
                    if (index == position) {

                        // Runs on every tap of this row, whether it is expanding or collapsing.
                        WatchListManager.getInstance().addSymbol(data.getPureSymbol(), false);

                        data.setViewExpand(!data.isViewExpand());
                    } else {
                        data.setViewExpand(false);
                    }
                    index++;
                }
                // Re-runs getItemViewType, so the toggled rows switch between the collapse and
                // expand layouts.
                notifyDataSetChanged();
            }
        }

        @OnCheckedChanged(R.id.checkbox)
        public void checkChange(CompoundButton compoundButton, boolean check) {
            // Fires on user taps and also when bind or clickOrderStatus changes the checked state
            // through setChecked.
            statuses.get(position).setViewChecked(check);
            orderItemListener.updateSubmitState();
        }
    }

    /**
     * Created only for items whose expand flag is set, through getItemViewType; it adds the detail
     * views below the summary row.
     */
    class HolderExpand extends HolderCollapse {
        @BindView(R.id.group_detail)
        View groupDetail;
        @BindView(R.id.text_entry_date)
        TextView textEntryDate;
        @BindView(R.id.text_entry_time)
        TextView textEntryTime;
        @BindView(R.id.text_order_id)
        TextView textOrderId;
        @BindView(R.id.text_valid_til)
        TextView textValidTil;

        @BindView(R.id.text_trigger_condition_label)
        TextView textTriggerConditionLabel;
        @BindView(R.id.text_trigger_price_label)
        TextView textTriggerPriceLabel;
        @BindView(R.id.text_trigger_condition)
        TextView textTriggerCondition;
        @BindView(R.id.text_trigger_price)
        TextView textTriggerPrice;

        @BindView(R.id.text_symbol)
        TextView textSymbol;
        @BindView(R.id.text_side)
        TextView textSide;
        @BindView(R.id.text_price)
        TextView textPrice;
        @BindView(R.id.text_volume)
        TextView textVolume;
        @BindView(R.id.text_active_date)
        TextView textActiveDate;
        @BindView(R.id.text_active_time)
        TextView textActiveTime;
        @BindView(R.id.text_cancel_date)
        TextView textCancelDate;
        @BindView(R.id.text_cancel_time)
        TextView textCancelTime;
        @BindView(R.id.text_reject_code)
        TextView textRejectCode;
        @BindView(R.id.text_status_meaning)
        TextView textStatusMeaning;
        @BindView(R.id.text_reject_meaning)
        TextView textRejectMeaning;

        @BindView(R.id.group_last_trailing_point)
        View groupLastTrailingPoint;
        @BindView(R.id.text_last_trailing_point)
        TextView textLastTrailingPoint;


        HolderExpand(View itemView) {
            super(itemView);
        }

        @Override
        final void bind(int position, CondiSeosOrderStatus status) {
            super.bind(position, status);
            // On a recycled holder whose item has since collapsed, this hides the details and the
            // block below is skipped.
            groupDetail.setVisibility(status.isViewExpand() ? View.VISIBLE : View.GONE);
            if (status.isViewExpand()) {
                textEntryDate.setText(status.getEntryDate());
                textEntryTime.setText(status.getEntryTime());
                textOrderId.setText(status.getDalneTixNo());
                textValidTil.setText(status.getValidTil());

                textSymbol.setText(status.getSymbol());
                textSide.setText(status.getSide());
                textPrice.setText(status.getPrice());
                textVolume.setText(status.getVolume());

                textActiveDate.setText(status.getActivateDate());
                textActiveTime.setText(status.getActivateTime());
                textCancelDate.setText(status.getCancelDate());
                textCancelTime.setText(status.getCancelTime());

                textRejectCode.setText(status.getRejectCode());
                textRejectMeaning.setText(status.getRejectMeaning());
                textStatusMeaning.setText(status.getStatusMeaning());

                // The conditional type string selects which pair of label and value texts is
                // shown.
                OrderType condiType = OrderType.lookup(status.getCondType());
                if (OrderType.STOP_ORDER == condiType || OrderType.TRAILING_STOP == condiType) {
                    textTriggerConditionLabel.setText(R.string.ui_trigger_cond);
                    textTriggerPriceLabel.setText(R.string.ui_trigger_price);
                    textTriggerCondition.setText(status.getTriggerCond());
                    textTriggerPrice.setText(status.getTriggerPx());
                } else if (OrderType.BRACKET_ORDER == condiType) {
                    textTriggerConditionLabel.setText(R.string.upper_price);
                    textTriggerPriceLabel.setText(R.string.lower_price);
                    textTriggerCondition.setText(status.getUpperPx());
                    textTriggerPrice.setText(status.getLowerPx());
                } else {
                    textTriggerConditionLabel.setText(R.string.ui_trigger_cond);
                    textTriggerPriceLabel.setText(R.string.ui_trigger_price);
                    textTriggerCondition.setText("");
                    textTriggerPrice.setText("");
                }

                // The last trailing point appears only for trailing stops; other types hide it so
                // recycled views do not keep an old value.
                if (OrderType.TRAILING_STOP == condiType) {
                    groupLastTrailingPoint.setVisibility(View.VISIBLE);
                    textLastTrailingPoint.setText(status.getLastTrailingPoint());
                } else {
                    groupLastTrailingPoint.setVisibility(View.GONE);
                }

            }
        }
    }

}
