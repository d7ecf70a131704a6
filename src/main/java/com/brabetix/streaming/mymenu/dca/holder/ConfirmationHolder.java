/*
 * Groups the confirmation dialog's views: total amount, type, day and its label, session,
 * duration, total transactions, overall total amount, effective date, and a container layout for
 * symbols. ConfirmationHolder_ViewBinding fills each field from the id in its annotation.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class ConfirmationHolder {

    @BindView(R.id.text_view_total_amount)
    public TextView textViewTotalAmount;

    @BindView(R.id.text_view_dca_type)
    public TextView textViewDcaType;

    @BindView(R.id.text_view_dca_day)
    public TextView textViewDcaDay;

    @BindView(R.id.text_view_dca_day_label)
    public TextView textViewDcaDayLabel;

    /**
     * This field is named texViewDcaSession, and the binding class assigns it under exactly that
     * name.
     */
    @BindView(R.id.text_view_dca_session)
    public TextView texViewDcaSession;

    @BindView(R.id.text_view_dca_duration)
    public TextView textViewDcaDuration;

    @BindView(R.id.text_view_dca_total_transaction)
    public TextView textViewDcaTotalTransaction;

    @BindView(R.id.text_view_dca_total_amount_all)
    public TextView textViewDcaTotalAmountAll;

    @BindView(R.id.text_view_dca_effective_date)
    public TextView textViewDcaEffectiveDate;

    @BindView(R.id.linear_layout_container_symbol_dialog)
    public LinearLayout linearLayoutContainerSymbolDialog;
}
