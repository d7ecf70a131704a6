/*
 * Shows one activated transaction of a DCA order as a RecyclerView row. The constructor binds the
 * views through ButterKnife, and bindActivatedOrder then fills them. It uses the status string to
 * choose between a section with matched volume and value and a section with the rejection reason.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import dca2.ActivatedTransaction;

import app.ui2.TextColorUtil;
import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.streaming.util.NumberFormatter;

public class DCAOrderDetailActivatedOrderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dca_no_value)
    TextView dcaNoValue;
    @BindView(R.id.activate_date_label)
    TextView activateDateLabel;
    @BindView(R.id.effective_date_value)
    TextView effectiveDateValue;
    @BindView(R.id.active_date_value)
    TextView activeDateValue;
    @BindView(R.id.status_value)
    TextView statusValue;
    @BindView(R.id.match_volume_value)
    TextView matchVolumeValue;
    @BindView(R.id.match_value_value)
    TextView matchValueValue;
    @BindView(R.id.activated_status_detail)
    LinearLayout activatedStatusDetail;
    @BindView(R.id.reason_value)
    TextView reasonValue;
    @BindView(R.id.rejected_status_detail)
    LinearLayout rejectedStatusDetail;

    public DCAOrderDetailActivatedOrderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null order sets nothing, and the row keeps whatever it last showed.
     */
    public final void bindActivatedOrder(ActivatedTransaction activatedOrder) {
        if (activatedOrder != null) {
            dcaNoValue.setText(activatedOrder.getOrderNo());
            effectiveDateValue.setText(activatedOrder.getEffectiveDate());
            activeDateValue.setText(activatedOrder.getActiveDate());
            statusValue.setText(activatedOrder.getStatus());
            // The color comes from the same raw status string that is displayed.
            TextColorUtil.colorByStatus(statusValue, activatedOrder.getStatus());
            // Only the exact, case-sensitive string "Rejected" takes this branch. Any other
            // status, including null, shows the matched section.
            if ("Rejected".equals(activatedOrder.getStatus())) {
                activatedStatusDetail.setVisibility(View.GONE);
                rejectedStatusDetail.setVisibility(View.VISIBLE);
                reasonValue.setText(activatedOrder.getReason());

                // In the rejected case the effective-date view is overwritten with the active date
                // and its label is changed to match, replacing the value set above.
                effectiveDateValue.setText(activatedOrder.getActiveDate());
                activateDateLabel.setText("Active Date");
            } else {
                // Each branch sets the visibility of both sections, so a reused row never shows
                // both at once.
                activatedStatusDetail.setVisibility(View.VISIBLE);
                rejectedStatusDetail.setVisibility(View.GONE);
                // Volume uses the shared integer format, and price uses two-decimal formatting.
                matchVolumeValue.setText(NumberFormatter.integerFormat.format(activatedOrder.getMatchedVolume()));
                matchValueValue.setText(QuoteHelpers.formatDecimals(2, activatedOrder.getMatchedPrice()));

                // The label is reset here because the rejected branch changes it, and a reused row
                // may still carry that text.
                activateDateLabel.setText("Effective Date");
            }
        }
    }
}
