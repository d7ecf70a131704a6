/*
 * Holds the views of a confirmation layout: a buy/sell label, value texts for buy, volume, price,
 * total, condition type, conditional operation and validity, and two container layouts. RowDGW's
 * sibling class ConfirmationHolderDgw_ViewBinding fills each public field from the layout id in
 * its @BindView annotation and clears them all in unbind.
 */
package com.brabetix.streaming.moremenu.condidgw.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class ConfirmationHolderDgw {

    @BindView(R.id.txt_buy_sell_label)
    public TextView textViewBuySellLabel;
    @BindView(R.id.txt_buy_value)
    public TextView textViewBuyValue;
    @BindView(R.id.txt_volume_value)
    public TextView textViewVolumeValue;
    @BindView(R.id.txt_price_value)
    public TextView textViewPriceValue;
    @BindView(R.id.txt_total_value)
    public TextView textViewTotalValue;
    @BindView(R.id.txt_condType_value)
    public TextView textViewCondTypeValue;
    @BindView(R.id.txt_conditional_value)
    public TextView textViewConditionalOpValue;
    @BindView(R.id.txt_valid_value)
    public TextView textViewValidValue;

    /**
     * Container views are typed as LinearLayout, so a view of another class under either id makes
     * binding fail.
     */
    @BindView(R.id.linear_layout_conditional_operation)
    public LinearLayout linearLayoutConditionalOperationDGW;
    @BindView(R.id.linear_layout_container_dgw_condition_dialog)
    public LinearLayout linearLayoutContainerSymbolDialogDGW;
}
