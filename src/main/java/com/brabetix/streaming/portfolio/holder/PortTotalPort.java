/*
 * Shows portfolio totals in four text views and switches a caller-supplied ViewFlipper between
 * pages from three click handlers. The constructor binds the annotated views and clicks through
 * ButterKnife, so bindTotals and the handlers can only work after construction has filled those
 * fields.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.UiText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import app.pin.PositionTotals;

public class PortTotalPort {

    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.market_value)
    TextView marketValue;
    @BindView(R.id.unrealized)
    TextView unrealized;
    @BindView(R.id.realized)
    TextView realized;

    public final ViewFlipper viewFlipper;

    public PortTotalPort(View itemView, ViewFlipper viewFlipper) {
        this.viewFlipper = viewFlipper;
        ButterKnife.bind(this, itemView);
    }

    public final void bindTotals(PositionTotals totals) {
        amount.setText(totals.formatter.format(totals.totalCost));
        marketValue.setText(totals.formatter.format(totals.totalMarketValue));
        // Unrealized shows profit, then percent in brackets, each with a plus only when profit is
        // above zero; e.g. profit 12.5 and percent 3.1 give "+<12.5 formatted> (+<3.1
        // formatted>%)", while a profit of 0 gets no sign on either part.
        unrealized.setText(String.format("%s (%s)",
                UiText.builder(totals.totalProfit > 0 ? "+" : "").append(totals.formatter.format(totals.totalProfit)).toString(),
                UiText.builder(totals.totalProfit > 0 ? "+" : "").append(totals.formatter.format(totals.profitPercent)).append("%").toString()));
        PositionTotals.applyChangeColor(unrealized, totals.totalProfit);
        UiText.showWithPrefix(totals.formatter, totals.totalRealizedProfit, UiText.builder(totals.totalRealizedProfit > 0 ? "+" : ""), realized);
        PositionTotals.applyChangeColor(realized, totals.totalRealizedProfit);
    }

    @OnClick(R.id.close)
    public void toTotal() {
        // Child indexes 0, 3 and 4 follow the order of the flipper's children in the layout, so
        // reordering those children changes which page each icon opens.
        viewFlipper.setDisplayedChild(0);
    }

    @OnClick(R.id.icon_pie)
    public void toPiechart() {
        viewFlipper.setDisplayedChild(3);
    }

    @OnClick(R.id.icon_bar)
    public void toBarchart() {
        viewFlipper.setDisplayedChild(4);
    }
}
