/*
 * Shows conditional order items as rows that are either collapsed or expanded, with the layout
 * chosen per row from the item's expanded flag. The holders change the checked and expanded flags
 * of the models in items in place. selectionMode decides whether a row click toggles the row's
 * checkbox or expands the row. After a change, notifyDataSetChanged rebinds every row and re-reads
 * its view type, which swaps collapsed and expanded layouts. Selection changes are reported to the
 * listener, cast to CondiSeosOrderStatusFragment.
 */
package com.brabetix.streaming.moremenu.condiseos.adapter;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosOrderStatusFragment;

import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import app.order4.OrderType;
import app.order4.ItemModel;

import app.analytics.RecentQuoteSymbols;

import rd.ViewUtils;

public final class CondiSeosOrderStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holders read this list by their stored position. An item's index here must match the adapter
     * position it was bound at, or clicks and checks land on another item.
     */
    public List<ItemModel> items = new ArrayList<>();

    public OrderStatusListener listener;
    /**
     * When true, row clicks toggle the checkbox and cancellable rows show it. When false, clicks
     * expand or collapse rows and the checkbox is hidden.
     */
    public boolean selectionMode = false;


    public interface OrderStatusListener {
    }

    public int selectedIndex = 0;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // 2 = expanded row, 1 = collapsed row
    @Override
    public final int getItemViewType(int position) {
        return (items.get(position).expanded) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // HolderExpand must be tested first. It is a subclass of HolderCollapse, so the second
        // test would also match it and only the collapsed bind would run.
        if (holder instanceof HolderExpand) {
            ((HolderExpand) holder).bind(position, items.get(position));
        } else if (holder instanceof HolderCollapse) {
            ((HolderCollapse) holder).bind(position, items.get(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 1 gets the collapsed layout; any other value, in practice 2, gets the expanded
        // one.
        if (1 == viewType) {
            return new HolderCollapse(inflater.inflate(R.layout.item_condi_seos_order_status_collapse, parent, false));
        } else {
            return new HolderExpand(inflater.inflate(R.layout.item_condi_seos_order_status_expand, parent, false));
        }
    }


    @SuppressLint("NonConstantResourceId")
    public class HolderCollapse extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.group_checkbox)
        View groupCheckBox;
        @BindView(R.id.text_row_symbol)
        TextView textRowSymbol;
        @BindView(R.id.text_row_type)
        TextView textRowType;
        @BindView(R.id.text_row_status)
        TextView textRowStatus;



        /**
         * Adapter position at the last bind. clickOrderStatus and checkChange use it to find their
         * item, so it stays stale until the row is rebound after the list changes.
         */
        public int position;


        public HolderCollapse(View itemView) {
            super(itemView);
            // For a HolderExpand this call also binds the detail fields, because ButterKnife picks
            // the binding class by the runtime type of this.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, ItemModel orderStatusItem) {
            // Stored before setChecked because the checkbox listener is already attached.
            // setChecked can fire checkChange, which reads position to find the item and then
            // notifies the fragment.
            this.position = position;
            checkBox.setChecked(orderStatusItem.checked);


            // The checkbox shows only when selectionMode is on and the item can be cancelled. Both
            // other cases use GONE, so the hidden box takes no space.
            if (selectionMode && orderStatusItem.canCancel) {
                checkBox.setVisibility(View.VISIBLE);
            } else if (selectionMode && !orderStatusItem.canCancel) {
                checkBox.setVisibility(View.GONE);

            } else {
                checkBox.setVisibility(View.GONE);


            }

            String buyColorName;
            // Exact match on "BUY". Any other side, including null, gets the sell colour, and all
            // three row texts share that colour.
            if ("BUY".equals(orderStatusItem.side)) {
                buyColorName = ThemeManager.QuoteColor.volumeBuy.toString();
            } else {
                buyColorName = ThemeManager.QuoteColor.volumeSell.toString();
            }
            // 16dp does not follow the user's font scale.
            textRowSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textRowSymbol.setText(orderStatusItem.symbol);
            ViewUtils.applyTextColor(this.textRowSymbol, buyColorName);

            textRowType.setText(orderStatusItem.orderTypeLabel);
            ViewUtils.applyTextColor(this.textRowType, buyColorName);

            textRowStatus.setText(orderStatusItem.showStatus);
            ViewUtils.applyTextColor(this.textRowStatus, buyColorName);


        }

        @OnClick(R.id.group_order_status)
        public void clickOrderStatus() {
            // In selection mode the click stands in for tapping the checkbox. setChecked here also
            // fires checkChange, which stores the value and notifies the fragment. The item and
            // fragment are then updated again and all rows are rebound.
            if (selectionMode) {
                ItemModel item = items.get(position);
                boolean checked = !checkBox.isChecked();
                checkBox.setChecked(checked);
                item.checked = checked;
                notifyDataSetChanged();
                ((CondiSeosOrderStatusFragment) listener).updateSelectionUi();
            } else {

                // Otherwise rows act as an accordion: the clicked row toggles and every other row
                // collapses. Example: with row 2 expanded, a click on row 1 expands row 1 and
                // collapses row 2, and a second click on row 1 leaves all rows collapsed.
                int index = 0;
                for (ItemModel item : items) {
                    if (index == position) {
                        String key = item.symbol;
                        RecentQuoteSymbols.getInstance().selectSymbol(key, false);
                        item.expanded = !item.expanded;
                    } else {
                        item.expanded = false;
                    }
                    index++;
                }
                notifyDataSetChanged();
            }
        }

        @OnCheckedChanged(R.id.checkbox)
        public void checkChange(CompoundButton buttonView, boolean isChecked) {
            // Also runs when setChecked in bind changes the box state. Position is already updated
            // by then, so the item just gets back the value it holds, though the fragment is still
            // notified.
            ItemModel item = items.get(position);
            item.checked = isChecked;
            ((CondiSeosOrderStatusFragment) listener).updateSelectionUi();
        }

    }

    @SuppressLint("NonConstantResourceId")
    public class HolderExpand extends HolderCollapse {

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

        public HolderExpand(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position, ItemModel orderStatusItem) {
            super.bind(position, orderStatusItem);
            // The detail panel shows only for expanded items, and its texts are filled only then.
            // A collapsed item bound here keeps old texts behind a hidden panel.
            groupDetail.setVisibility(orderStatusItem.expanded ? View.VISIBLE : View.GONE);
            if (orderStatusItem.expanded) {
                textEntryDate.setText(orderStatusItem.entryDate);
                textEntryTime.setText(orderStatusItem.entryTime);
                textOrderId.setText(orderStatusItem.orderNo);
                textValidTil.setText(orderStatusItem.validTo);
                textSymbol.setText(orderStatusItem.symbol);
                textSide.setText(orderStatusItem.side);
                textPrice.setText(orderStatusItem.price);
                textVolume.setText(orderStatusItem.quantity);
                textActiveDate.setText(orderStatusItem.activateDate);
                textActiveTime.setText(orderStatusItem.activateTime);
                textCancelDate.setText(orderStatusItem.cancelDate);
                textCancelTime.setText(orderStatusItem.cancelTime);
                textRejectCode.setText(orderStatusItem.rejectCode);
                textRejectMeaning.setText(orderStatusItem.rejectMeaning);
                textStatusMeaning.setText(orderStatusItem.showStatusMeaning);

                // The order type is looked up from the display label shown in the row, so the
                // trigger fields depend on that label matching a known type.
                OrderType conditionType = OrderType.lookup(orderStatusItem.orderTypeLabel);

                // Stop and trailing-stop orders show the trigger condition and amount. Bracket
                // orders reuse the same two rows for the upper and lower prices. Any other type
                // blanks the labels and values, so recycled views show no previous order's trigger
                // data.
                if (OrderType.STOP_ORDER == conditionType || OrderType.TRAILING_STOP == conditionType) {
                    textTriggerConditionLabel.setText(R.string.ui_trigger_cond);
                    textTriggerPriceLabel.setText(R.string.ui_trigger_amount);
                    textTriggerCondition.setText(orderStatusItem.triggerCond);
                    textTriggerPrice.setText(orderStatusItem.triggerPrice);
                } else if (OrderType.BRACKET_ORDER == conditionType) {
                    textTriggerConditionLabel.setText(R.string.trigger_upper_price);
                    textTriggerPriceLabel.setText(R.string.trigger_lower_price);
                    textTriggerCondition.setText(orderStatusItem.upperPrice);
                    textTriggerPrice.setText(orderStatusItem.lowerPrice);
                } else {
                    textTriggerConditionLabel.setText("");
                    textTriggerPriceLabel.setText("");
                    textTriggerCondition.setText("");
                    textTriggerPrice.setText("");
                }


                // The last-trailing-point row is visible only for trailing stops. Other types hide
                // it without clearing its text.
                if (OrderType.TRAILING_STOP == conditionType) {
                    groupLastTrailingPoint.setVisibility(View.VISIBLE);
                    textLastTrailingPoint.setText(orderStatusItem.lastTrailingPoint);
                } else {
                    groupLastTrailingPoint.setVisibility(View.GONE);
                }
            }
        }
    }

}
