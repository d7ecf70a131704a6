/*
 * Draws one StatementFormats item in a list row. bind reduces the side text to one letter, fills
 * the volume with the item's wholeFormat and the amounts with the shared PRICE_FORMAT, and shows
 * the detail group only when ready is set.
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

import app.pin.StatementFormats;

public class DealsumEQListItem extends FrameLayout {
    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.side)
    TextView side;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.buy_sell_amount)
    TextView buySellAmount;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.total_fee)
    TextView totalFee;
    @BindView(R.id.vat)
    TextView vat;
    @BindView(R.id.list_detail)
    ViewGroup detail;

    public DealsumEQListItem(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pf_dealsum_eq_list_item, this);
        ButterKnife.bind(this);
    }

    public final void bind(StatementFormats itemData) {
        symbol.setText(itemData.reportInfo.stock);

        TextView side = this.side;

        // Null and unknown sides show blank. "Buy" becomes "B", "Sell" becomes "S", "Long" becomes
        // "L", and "H" and "C" pass through unchanged, so "Short" shows nothing.
        String s = itemData.reportInfo.side;
        if (s == null) {
            s = "";
        }
        if ("Buy".equals(s)) {
            s = "B";
        } else if ("Sell".equals(s)) {
            s = "S";
        } else if ("Long".equals(s)) {
            s = "L";
        } else if ("H".equals(s)) {
            s = "H";
        } else if ("C".equals(s)) {
            s = "C";
        } else {
            s = "";
        }

        side.setText(s);
        volume.setText(itemData.wholeFormat.format(itemData.reportInfo.volume));

        // All five amounts use the shared PRICE_FORMAT, so a change to it alters every price
        // column together.
        buySellAmount.setText(StatementFormats.PRICE_FORMAT.format(itemData.reportInfo.netAmount));
        price.setText(StatementFormats.PRICE_FORMAT.format(itemData.reportInfo.avgPrice));
        amount.setText(StatementFormats.PRICE_FORMAT.format(itemData.reportInfo.grossAmount));
        totalFee.setText(StatementFormats.PRICE_FORMAT.format(itemData.reportInfo.totalFeeAmount));
        vat.setText(StatementFormats.PRICE_FORMAT.format(itemData.reportInfo.vatAmount));

        // The ready flag is flipped by DealsumEQList on a tap, and the row is redrawn through the
        // adapter to apply this.
        if (itemData.ready) {
            detail.setVisibility(View.VISIBLE);
        } else {
            detail.setVisibility(View.GONE);
        }
    }
}
