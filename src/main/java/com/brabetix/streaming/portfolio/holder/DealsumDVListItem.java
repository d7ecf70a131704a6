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

import model.DerivativeRow;

import java.text.DecimalFormat;

public class DealsumDVListItem extends FrameLayout {
    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.side)
    TextView side;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.list_detail)
    ViewGroup detail;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.vat)
    TextView vat;
    @BindView(R.id.wh)
    TextView wh;

    public DealsumDVListItem(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pf_dealsum_dv_list_item, this);
        ButterKnife.bind(this);
    }

    public final void bind(DerivativeRow itemData) {
        // The expanded state lives on the row. A reused view must therefore set the detail
        // visibility both ways.
        if (itemData.expanded) {
            detail.setVisibility(View.VISIBLE);
        } else {
            detail.setVisibility(View.GONE);
        }

        symbol.setText(itemData.deal.symbol);
        // Side and position show only their first character. An empty string would throw from
        // substring.
        side.setText(itemData.deal.side.substring(0, 1));

        position.setText(itemData.deal.position.substring(0, 1));
        volume.setText(itemData.format.format(itemData.deal.volume));

        amount.setText(DerivativeRow.decimalFormat.format(itemData.deal.amount));

        // Cost is shown with the deal's own number of decimal places
        DecimalFormat costFormat;
        // Cost is grouped by threes with exactly deal.decimals fraction digits. With decimals 2,
        // 1234.5 becomes 1,234.50.
        if (itemData.deal != null) {
            costFormat = new DecimalFormat();
            costFormat.setGroupingSize(3);
            costFormat.setMinimumFractionDigits(itemData.deal.decimals);
            costFormat.setMaximumFractionDigits(itemData.deal.decimals);
        } else {
            costFormat = DerivativeRow.decimalFormat;
        }
        // Costs not in THB get a "$ " prefix. A null currency counts as not THB.
        cost.setText((!"THB".equals(itemData.deal.currency) ? "$ " : "") + costFormat.format(itemData.deal.cost));

        fee.setText(DerivativeRow.decimalFormat.format(itemData.deal.fee));
        vat.setText(DerivativeRow.decimalFormat.format(itemData.deal.vat));
        wh.setText(DerivativeRow.decimalFormat.format(itemData.deal.wh));
    }
}
