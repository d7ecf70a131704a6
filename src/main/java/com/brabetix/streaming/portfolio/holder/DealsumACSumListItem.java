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

import model.Tracker;

import java.text.NumberFormat;

/**
 * One account row. The Tracker picks one of three layouts: a blank header showing the equity or
 * derivatives label, an account detail row, or a total row.
 */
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
        // Binding must follow inflate so the child views exist inside this layout.
        ButterKnife.bind(this);
    }

    public final void bind(Tracker tracker) {

        TextView equityLabel = this.equityLabel;
        TextView derivativesLabel = this.derivativesLabel;
        ViewGroup accountDetail = this.accountDetail;
        ViewGroup accountTotal = this.accountTotal;

        // If a blank tracker has both equity and derivatives set, the derivatives branch runs last
        // and wins. If it has neither, the labels keep whatever visibility the reused view had.
        if (tracker.blank) {
            if (tracker.equity) {
                equityLabel.setVisibility(View.VISIBLE);
                derivativesLabel.setVisibility(View.GONE);
            }
            if (tracker.derivatives) {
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

        // Blank rows write no text. A reused view keeps its old values, hidden under the GONE
        // sections.
        if (tracker.blank == false) {
            TextView accountNo = this.accountNo;
            if (tracker.blank) accountNo.setText("");
            else accountNo.setText(tracker.data.accountNo());

            TextView feeAndVat = this.feeAndVat;
            boolean blank = tracker.blank;
            NumberFormat format = tracker.format;

            if (blank) feeAndVat.setText("");
            else feeAndVat.setText(format.format(tracker.data.fee()));

            TextView netPaidReceived = this.netPaidReceived;
            if (tracker.blank) {
                netPaidReceived.setText("");
            } else {
                // Derivatives rows show "-" in place of a net paid amount.
                if (tracker.derivatives) {
                    netPaidReceived.setText("-");
                } else {
                    netPaidReceived.setText(format.format(tracker.data.netPaid()));
                }
            }

            boolean total = tracker.total;
            // Total text is written only for total rows. Detail rows leave it unchanged.
            if (total) {
                TextView totalNetPaidReceived = this.totalNetPaidReceived;
                if (tracker.blank || !total) {
                    totalNetPaidReceived.setText("");
                } else {
                    double value = tracker.data.netPaid();
                    // A NaN net paid is shown as "-" instead of the formatter's NaN symbol.
                    if (Double.isNaN(value))
                        totalNetPaidReceived.setText("-");
                    else
                        totalNetPaidReceived.setText(format.format(tracker.data.netPaid()));
                }
            }
        }
    }

}
