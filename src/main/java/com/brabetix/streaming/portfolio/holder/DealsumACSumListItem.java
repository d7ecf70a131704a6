/*
 * Draws one row of the summary list from a DealSummaryHolder. The row is either a header showing
 * one of two labels, a detail row, or a total row, and bind chooses which section groups are
 * visible before filling the text fields. Header rows get only visibility changes. Detail and
 * total rows get the code, the ask-based fee text and the bid-based net text. Only total rows also
 * fill the total field, showing "-" for a NaN bid.
 */
package com.brabetix.streaming.portfolio.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import app.pin.DealSummaryHolder;

import java.text.NumberFormat;

public class DealsumACSumListItem extends FrameLayout {
    @BindView(R.id.account_no)
    TextView accountNo;
    @BindView(R.id.account_eq)
    TextView equityLabel;
    @BindView(R.id.account_dv)
    TextView derivativesLabel;
    @BindView(R.id.fee_and_vat)
    TextView feeAndVat;
    @BindView(R.id.net_paid_received)
    TextView netPaidReceived;
    @BindView(R.id.total_net_paid_received)
    TextView totalNetPaidReceived;

    @BindView(R.id.account_detail)
    ViewGroup accountDetail;
    @BindView(R.id.account_total)
    ViewGroup accountTotal;

    public DealsumACSumListItem(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pf_dealsum_ac_list_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Flags are read in a fixed order: header wins over total, and within a header pending is
     * applied after active. If both are set, pending's choice stands: the derivatives label is
     * shown and the equity label is hidden.
     */
    public final void bind(DealSummaryHolder tracker) {

        TextView equityLabel = this.equityLabel;
        TextView derivativesLabel = this.derivativesLabel;
        ViewGroup accountDetail = this.accountDetail;
        ViewGroup accountTotal = this.accountTotal;

        // Header rows hide both data groups, so only a label remains on screen.
        if (tracker.header) {
            if (tracker.active) {
                equityLabel.setVisibility(View.VISIBLE);
                derivativesLabel.setVisibility(View.GONE);
            }
            if (tracker.pending) {
                equityLabel.setVisibility(View.GONE);
                derivativesLabel.setVisibility(View.VISIBLE);
            }

            accountDetail.setVisibility(View.GONE);
            accountTotal.setVisibility(View.GONE);
        } else if (tracker.total == false) {
            equityLabel.setVisibility(View.GONE);
            derivativesLabel.setVisibility(View.GONE);

            accountDetail.setVisibility(View.VISIBLE);
            accountTotal.setVisibility(View.GONE);
        } else {
            equityLabel.setVisibility(View.GONE);
            derivativesLabel.setVisibility(View.GONE);

            accountDetail.setVisibility(View.GONE);
            accountTotal.setVisibility(View.VISIBLE);
        }

        // Text is written only for detail and total rows, and header rows leave the texts as they
        // were.
        if (tracker.header == false) {
            TextView accountNo = this.accountNo;
            // Inside this block header is false, so this test picks the else branch and the code
            // from dealSummary is shown.
            if (tracker.header) accountNo.setText("");
            else accountNo.setText(tracker.dealSummary.getCode());

            TextView feeAndVat = this.feeAndVat;
            boolean blank = tracker.header;
            NumberFormat format = tracker.formatter;

            // The value is the holder's dealSummary ask formatted with the holder's own
            // NumberFormat; blank is always false at this point.
            if (blank) feeAndVat.setText("");
            else feeAndVat.setText(format.format(tracker.dealSummary.getAsk()));

            TextView netPaidReceived = this.netPaidReceived;
            if (tracker.header) {
                netPaidReceived.setText("");
            } else {
                // Pending rows show "-" in place of a formatted bid, for example a pending row
                // with bid 120.5 still shows "-".
                if (tracker.pending) {
                    netPaidReceived.setText("-");
                } else {
                    netPaidReceived.setText(format.format(tracker.dealSummary.getBid()));
                }
            }

            boolean total = tracker.total;
            // Only total rows touch totalNetPaidReceived, and detail rows leave it unchanged.
            if (total) {
                TextView totalNetPaidReceived = this.totalNetPaidReceived;
                if (tracker.header || !total) {
                    totalNetPaidReceived.setText("");
                } else {
                    double value = tracker.dealSummary.getBid();
                    // NaN is checked before formatting so a missing total shows "-" rather than
                    // the formatter's NaN text.
                    if (Double.isNaN(value))
                        totalNetPaidReceived.setText("-");
                    else
                        totalNetPaidReceived.setText(format.format(tracker.dealSummary.getBid()));
                }
            }
        }
    }

}
