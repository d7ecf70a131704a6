/*
 * One order-book row for a symbol: quote header fields plus five levels of bid and offer prices
 * and quantities. Each kind of value is held in its own array, indexed 0 to 4 in id order, from
 * b_v_1 through o_v_5. Rows four and five can be hidden or shown as a pair.
 */
package com.brabetix.streaming.realtime;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class BidOfferListItem extends FrameLayout {

    /**
     * A plain field that is not bound to a view, for the caller to tag the row with its symbol.
     */
    public String code;
    @BindView(R.id.symbol)
    public TextView symbol;
    @BindView(R.id.price)
    public TextView px;
    @BindView(R.id.chg)
    public TextView change;
    @BindView(R.id.high)
    public TextView high;
    @BindView(R.id.low)
    public TextView low;
    @BindView(R.id.ceil)
    public TextView ceiling;
    @BindView(R.id.floor)
    public TextView floor;

    @BindView(R.id.bids_row4)
    LinearLayout row4;
    @BindView(R.id.bids_row5)
    LinearLayout row5;

    /**
     * Index i of bidQtys, bidPxs, offerPxs and offerQtys refers to the same level number i+1, for
     * example index 0 maps to b_v_1, b_p_1, o_p_1 and o_v_1.
     */
    @BindViews({R.id.b_v_1, R.id.b_v_2, R.id.b_v_3, R.id.b_v_4, R.id.b_v_5})
    public TextView[] bidQtys;

    @BindViews({R.id.b_p_1, R.id.b_p_2, R.id.b_p_3, R.id.b_p_4, R.id.b_p_5})
    public TextView[] bidPxs;

    @BindViews({R.id.o_p_1, R.id.o_p_2, R.id.o_p_3, R.id.o_p_4, R.id.o_p_5})
    public TextView[] offerPxs;

    @BindViews({R.id.o_v_1, R.id.o_v_2, R.id.o_v_3, R.id.o_v_4, R.id.o_v_5})
    public TextView[] offerQtys;

    public BidOfferListItem(Context context) {
        super(context);
        // Inflating with this view as the parent attaches the layout as a child, so the bind call
        // below finds the ids under this view.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_bids_bids, this);
        ButterKnife.bind(this);
    }

    public final void hideBottomRows() {
        // GONE rather than INVISIBLE, so the two hidden rows take no space and the item shrinks.
        row4.setVisibility(GONE);
        row5.setVisibility(GONE);
    }

    public final void showBottomRows() {
        row4.setVisibility(VISIBLE);
        row5.setVisibility(VISIBLE);
    }
}
