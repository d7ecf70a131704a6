/*
 * Renders one row of a quote list: header prices for a symbol plus up to ten bid and offer levels,
 * each level a price and quantity text inside its own row view. bindItem caps the level count at
 * the number of row views, then picks bindPlaceholder for an item not yet initialized or bindQuote
 * for one that is. Both fill only the first num levels and then call setRowsVisible to hide the
 * rest. The five view arrays are parallel, so index i in each belongs to the same level.
 */
package com.brabetix.streaming.realtime.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import app.theme.ThemeManager;

import rd.ViewUtils;
import com.brabetix.streaming.util.QuoteTextFormatter;

@SuppressLint("NonConstantResourceId")
public class BidOfferItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.price)
    TextView px;
    @BindView(R.id.chg)
    TextView change;
    @BindView(R.id.high)
    TextView high;
    @BindView(R.id.low)
    TextView low;
    @BindView(R.id.ceil)
    TextView ceiling;
    @BindView(R.id.floor)
    TextView floor;

    @BindViews({
            R.id.b_p_1,
            R.id.b_p_2,
            R.id.b_p_3,
            R.id.b_p_4,
            R.id.b_p_5,
            R.id.b_p_6,
            R.id.b_p_7,
            R.id.b_p_8,
            R.id.b_p_9,
            R.id.b_p_10,
    })
    TextView[] bidPxs;
    @BindViews({
            R.id.b_v_1,
            R.id.b_v_2,
            R.id.b_v_3,
            R.id.b_v_4,
            R.id.b_v_5,
            R.id.b_v_6,
            R.id.b_v_7,
            R.id.b_v_8,
            R.id.b_v_9,
            R.id.b_v_10,
    })
    TextView[] bidQtys;
    @BindViews({
            R.id.o_p_1,
            R.id.o_p_2,
            R.id.o_p_3,
            R.id.o_p_4,
            R.id.o_p_5,
            R.id.o_p_6,
            R.id.o_p_7,
            R.id.o_p_8,
            R.id.o_p_9,
            R.id.o_p_10,
    })
    TextView[] offerPxs;
    @BindViews({
            R.id.o_v_1,
            R.id.o_v_2,
            R.id.o_v_3,
            R.id.o_v_4,
            R.id.o_v_5,
            R.id.o_v_6,
            R.id.o_v_7,
            R.id.o_v_8,
            R.id.o_v_9,
            R.id.o_v_10,
    })
    TextView[] offerQtys;
    @BindViews({
            R.id.bids_row1,
            R.id.bids_row2,
            R.id.bids_row3,
            R.id.bids_row4,
            R.id.bids_row5,
            R.id.bids_row6,
            R.id.bids_row7,
            R.id.bids_row8,
            R.id.bids_row9,
            R.id.bids_row10
    })
    View[] rows;

    public BidOfferItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind builds the matching _ViewBinding, which fills every @BindView and
        // @BindViews field before any bind method runs; the bind methods read them without null
        // checks.
        ButterKnife.bind(this, itemView);
    }

    public final void bindPlaceholder(QuoteTextFormatter item, int num) {
        symbol.setText(item.symbol);
        ViewUtils.setTextColor(symbol, ThemeManager.QuoteColor.defaultText.toString());
        px.setText("");
        // The change view gets a line break rather than empty text, like the two-line format
        // bindQuote passes.
        change.setText("\n");
        high.setText("");
        low.setText("");
        ceiling.setText("");
        floor.setText("");
        for (int i = 0; i < num; i++) {
            bidPxs[i].setText("");
            bidQtys[i].setText("");
            offerPxs[i].setText("");
            offerQtys[i].setText("");
        }
        setRowsVisible(num);
    }

    /**
     * Shows the first count row views and hides the others, e.g. count 3 shows rows 0 to 2 and
     * hides 3 to 9; zero or a negative count hides all.
     */
    public final void setRowsVisible(int count) {
        int length = rows.length;
        for (int i = 0; i < length; i++) {
            if (i < count) {
                rows[i].setVisibility(View.VISIBLE);
            } else {
                rows[i].setVisibility(View.GONE);
            }
        }
    }

    public final void bindQuote(QuoteTextFormatter item, int num) {
        item.showVersion(symbol);
        item.showLowPrice(px);
        // Status 3 fills the high and low views from showLastPrice and showHighPrice; any other
        // status uses showAdjustedPrice and showRefPrice.
        if (item.previousMessage.status == 3) {
            item.showLastPrice(high);
            item.showHighPrice(low);
        } else {
            item.showAdjustedPrice(high);
            item.showRefPrice(low);
        }
        item.showBidPrice(ceiling);
        item.showAskPrice(floor);
        item.showChangeFormatted(change, "%s\r\n(%s)");

        // true goes with the bid views and false with the offer views, both at depth i.
        for (int i = 0; i < num; i++) {
            item.showBidAskLevel(bidPxs[i], bidQtys[i], true, i);
            item.showBidAskLevel(offerPxs[i], offerQtys[i], false, i);
        }

        item.clearHighlight();
        setRowsVisible(num);
        item.applyPending();
    }

    public final void bindItem(QuoteTextFormatter item, int maxRecord) {
        int length = rows.length;
        // Never above rows.length, so the array loops stay in bounds: maxRecord 15 gives 10,
        // maxRecord 4 gives 4.
        int num = maxRecord > length ? length : maxRecord;
        try {
            if (!item.initialized) {
                // update quote item to default value
                bindPlaceholder(item, num);
            } else {
                bindQuote(item, num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
