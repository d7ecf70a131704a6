/*
 * Draws one ViewFormats item in a list row. bind shows or hides the detail group according to the
 * item's loaded flag, which DealsumDVList flips on a tap. It then fills the summary fields from
 * orderInfo and fills the detail fields with price-formatted values. The cost field uses a format
 * built per item from dealCount.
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

import app.pin.ViewFormats;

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

    public final void bind(ViewFormats itemData) {
        // The row is redrawn after a tap, so this check is what makes the detail group open and
        // close.
        if (itemData.loaded) {
            detail.setVisibility(View.VISIBLE);
        } else {
            detail.setVisibility(View.GONE);
        }

        symbol.setText(itemData.orderInfo.code);
        // Only the first character of nameEn and nameTh is shown, so both must be non-empty or
        // substring throws.
        side.setText(itemData.orderInfo.nameEn.substring(0, 1));

        position.setText(itemData.orderInfo.nameTh.substring(0, 1));
        // The lot size uses the item's own wholeFormat, while the other numbers use the shared
        // PRICE_FORMAT.
        volume.setText(itemData.wholeFormat.format(itemData.orderInfo.lotSize));

        amount.setText(ViewFormats.PRICE_FORMAT.format(itemData.orderInfo.closePrice));

        // Cost is shown with the deal's own number of decimal places
        DecimalFormat costFormat;
        // For example, with dealCount 2 and openPrice 1234.5, the format gives "1,234.50", with
        // groups of three digits.
        if (itemData.orderInfo != null) {
            costFormat = new DecimalFormat();
            costFormat.setGroupingSize(3);
            costFormat.setMinimumFractionDigits(itemData.orderInfo.dealCount);
            costFormat.setMaximumFractionDigits(itemData.orderInfo.dealCount);
        } else {
            costFormat = ViewFormats.PRICE_FORMAT;
        }
        // Any currency other than "THB", including null, gets a "$ " prefix, so openPrice 10 in
        // USD shows "$ 10.00" when dealCount is 2.
        cost.setText((!"THB".equals(itemData.orderInfo.currency) ? "$ " : "") + costFormat.format(itemData.orderInfo.openPrice));

        // The fee, vat and wh fields show buyValue, sellValue and netValue respectively.
        fee.setText(ViewFormats.PRICE_FORMAT.format(itemData.orderInfo.buyValue));
        vat.setText(ViewFormats.PRICE_FORMAT.format(itemData.orderInfo.sellValue));
        wh.setText(ViewFormats.PRICE_FORMAT.format(itemData.orderInfo.netValue));
    }
}
