/*
 * Displays the full detail of one DCA order as a RecyclerView row. The constructor binds sixteen
 * text views, and bindOrderDetail copies fields from a DcaOrder into them. It formats amounts and
 * prices, counts pending plus activated transactions, and shows "-" for null or empty entry ids,
 * cancel ids and cancel dates. A null order puts "-" in every view.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.ArrayList;

import dca2.ActivatedTransaction;
import dca2.DcaOrder;
import dca2.PendingTransaction;

import app.ui2.TextColorUtil;
import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.streaming.util.NumberFormatter;

public class DCAOrderDetailHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_frequency)
    TextView txtFrequency;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.txt_symbol)
    TextView txtSymbol;
    @BindView(R.id.txt_cancel_date)
    TextView txtCancelDate;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.txt_entry_date)
    TextView txtEntryDate;
    @BindView(R.id.txt_entry_id)
    TextView txtEntryId;

    @BindView(R.id.txt_duration_date)
    TextView txtDurationDate;
    @BindView(R.id.txt_no_of_transaction)
    TextView txtNoOfTransaction;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_meaning)
    TextView txtMeaning;
    @BindView(R.id.txt_matched_avg_price)
    TextView txtMatchedAvgPrice;

    @BindView(R.id.txt_matched_volumn)
    TextView txtMatchedVolumn;
    @BindView(R.id.txt_cancel_id)
    TextView txtCancelId;


    public DCAOrderDetailHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public final void bindOrderDetail(DcaOrder orderDetail) {
        if (orderDetail != null) {
            // The order-number view shows the policy id.
            txtOrderNo.setText(orderDetail.getPolicyId());
            txtFrequency.setText(orderDetail.getDcaType());
            txtTime.setText(orderDetail.getSession());
            txtAccount.setText(orderDetail.getAccountNo());
            // NVDR orders get a "-R" suffix, so symbol ABC shows as ABC-R; other orders show the
            // bare symbol.
            txtSymbol.setText(orderDetail.getSymbol() + (orderDetail.isNVDR() ? "-R" : ""));
            txtAmount.setText(NumberFormatter.integerFormat.format(orderDetail.getAmount()));
            txtEntryDate.setText(orderDetail.getEntryDate());
            final String entryId = orderDetail.getEntryId();
            // Null and empty entry ids both show as "-".
            txtEntryId.setText(entryId == null || entryId.isEmpty() ? "-" : entryId);

            txtDurationDate.setText(orderDetail.getDurationDate());
            ArrayList<ActivatedTransaction> activatedOrders = orderDetail.getActivatedTransactions();
            // Either list may be null and then counts as zero. For example, 3 pending and 2
            // activated give 5, and two null lists give 0.
            int totalActivatedOrder = activatedOrders != null ? activatedOrders.size() : 0;
            ArrayList<PendingTransaction> transactions = orderDetail.getPendingTransactions();
            int totalTrasnaction = transactions != null ? transactions.size() : 0;
            txtNoOfTransaction.setText(String.valueOf(totalTrasnaction + totalActivatedOrder));

            txtStatus.setText(orderDetail.getStatus());

            // The status text and its color come from the same status string.
            TextColorUtil.colorByStatus(txtStatus, orderDetail.getStatus());

            txtMeaning.setText(orderDetail.getMeaning());
            // Price uses two-decimal formatting, while volume uses the shared integer format.
            txtMatchedAvgPrice.setText(QuoteHelpers.formatDecimals(2, orderDetail.getMatchedAvgPrice()));
            txtMatchedVolumn.setText(NumberFormatter.integerFormat.format(orderDetail.getMatchedVolume()));

            final String cancelId = orderDetail.getCancelId();
            // The cancel id and the cancel date each fall back to "-" when null or empty.
            txtCancelId.setText(cancelId == null || cancelId.isEmpty() ? "-" : cancelId);

            final String cancelDate = orderDetail.getCancelDate();
            txtCancelDate.setText(cancelDate == null || cancelDate.isEmpty() ? "-" : cancelDate);
        } else {
            // This branch writes every view so that a recycled row carries nothing over from a
            // previous order when no order is given.
            txtOrderNo.setText("-");
            txtFrequency.setText("-");
            txtTime.setText("-");
            txtAccount.setText("-");
            txtSymbol.setText("-");
            txtAmount.setText("-");
            txtEntryDate.setText("-");
            txtEntryId.setText("-");
            txtDurationDate.setText("-");
            txtNoOfTransaction.setText("-");
            txtStatus.setText("-");
            txtMeaning.setText("-");
            txtMatchedAvgPrice.setText("-");
            txtMatchedVolumn.setText("-");
            txtCancelId.setText("-");
            txtCancelDate.setText("-");
        }
    }
}
