/*
 * Shows one pending transaction as a list row. The constructor binds three TextViews through
 * ButterKnife, and bindOrder copies the order number, effective date and status into them, then
 * colours the status text by its value.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import dca2.PendingTransaction;

import app.ui2.TextColorUtil;

public class DCAOrderDetailPendingOrderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dca_no_value)
    TextView dcaNoValue;

    @BindView(R.id.effective_date_value)
    TextView effectiveDateValue;

    @BindView(R.id.status_value)
    TextView statusValue;

    public DCAOrderDetailPendingOrderHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }

    public final void bindOrder(PendingTransaction order) {
        // A null order changes nothing, so the views keep whatever text and colour they already
        // hold.
        if (order != null) {
            dcaNoValue.setText(order.getOrderNo());
            effectiveDateValue.setText(order.getEffectiveDate());
            statusValue.setText(order.getStatus());
            // TextColorUtil receives the same status string that was just shown in the view.
            TextColorUtil.colorByStatus(statusValue, order.getStatus());
        }
    }
}
